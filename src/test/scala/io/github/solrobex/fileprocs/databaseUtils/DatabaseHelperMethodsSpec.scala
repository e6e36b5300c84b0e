/*
 * Checks that the database keeps file entries under a "Files" key, keyed by file name with the
 * absolute path as value, and that addKeyPair adds a top-level key beside it.
 */
package io.github.solrobex.fileprocs.databaseUtils

import java.io.{File, PrintWriter}
import java.nio.file.Files

import org.scalatest.funsuite.AnyFunSuite

import DatabaseHelperMethods._

class DatabaseHelperMethodsSpec extends AnyFunSuite {

  test("insertIntoDB keeps files by name and addKeyPair adds a top-level key") {
    val dir = Files.createTempDirectory("db").toFile
    val db = new File(dir, "db.json")
    new PrintWriter(db) { write(initText); close() }
    val a = new File(dir, "a.txt")
    val b = new File(dir, "b.txt")
    insertIntoDB(db, a)
    insertIntoDB(db, b)
    assert(getDatabaseMapping(db) == Map("Files" -> Map("a.txt" -> a.getAbsolutePath, "b.txt" -> b.getAbsolutePath)))

    // This path has the same name, a.txt, in a subfolder, so inserting it replaces the earlier
    // a.txt path rather than adding a second entry, because entries are keyed by name alone.
    val other = new File(new File(dir, "sub"), "a.txt")
    insertIntoDB(db, other)
    addKeyPair("owner", "sam", db)
    assert(getDatabaseMapping(db) == Map("owner" -> "sam",
      "Files" -> Map("a.txt" -> other.getAbsolutePath, "b.txt" -> b.getAbsolutePath)))
  }
}
