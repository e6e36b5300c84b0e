/*
 * Keeps a JSON file as a small database whose top-level map holds a "Files" map from file names to
 * absolute paths. initText builds the empty starting text, insertIntoDB and addKeyPair each read
 * the whole file, add one entry and rewrite it, and getDatabaseMapping only reads.
 */
package io.github.solrobex.fileprocs.databaseUtils

import java.io.File

import io.github.solrobex.fileprocs.jsonParser.JsonParser._

object DatabaseHelperMethods {

  def initText: String = {
    val ms: Map[String, Any] = Map("Files" -> Map())
    scalaMappingToJsonString(ms)
  }

  def insertIntoDB(database: File, item: File): Unit = {
    val jsonMapping = jsonFileToMap(new File(database.getAbsolutePath)).getMap
    val key = item.getName; val value = item.getAbsolutePath

    val mu = collection.mutable.Map(jsonMapping.toSeq: _*)
    // Entries are keyed by bare file name, so a second file with the same name replaces the
    // earlier path.
    val newKeyPairs: Map[String, Any] = mu("Files").asInstanceOf[Map[String, Any]] + (key -> value)
    val mu1 = mu - "Files"; mu1 ++= Map("Files" -> newKeyPairs)
    val immu = Map(mu1.toSeq: _*)

    val jsonStr = scalaMappingToJsonString(immu)
    import java.io._
    val bw = new BufferedWriter(new FileWriter(database))
    bw.write(jsonStr)
    bw.close()

  }

  def addKeyPair(k: String, v: String, database: File): Unit = {
    val jsonMapping = jsonFileToMap(new File(database.getAbsolutePath)).getMap
    // The pair goes at the top level, beside "Files", and overwrites any existing key k.
    val jsonStr = scalaMappingToJsonString(jsonMapping + (k -> v))

    import java.io._
    val bw = new BufferedWriter(new FileWriter(database))
    bw.write(jsonStr)
    bw.close()
  }

  def getDatabaseMapping(database: File): Map[String, Any] = {
    jsonFileToMap(new File(database.getAbsolutePath)).getMap
  }

}
