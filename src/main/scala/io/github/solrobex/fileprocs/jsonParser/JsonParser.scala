/*
 * Parses JSON text from a file or string with parseAll and the value rule inherited from JSON, and
 * wraps the result in JsonAccessor for chained key lookups. It also writes Scala maps back to JSON
 * text through json4s.
 */
package io.github.solrobex.fileprocs.jsonParser

import org.json4s.native.Serialization.write
import java.io.File

import org.json4s.NoTypeHints
import org.json4s.native.Serialization

import scala.io.Source

class JsonAccessor(a: Any) {

  def isList(a: Any): Boolean = a.isInstanceOf[List[_]]

  def isMap(a: Any): Boolean = a.isInstanceOf[Map[_, _]]

  def getMap: Map[String, Any] = a.asInstanceOf[Map[String, Any]]

  def getDouble: Double = a.asInstanceOf[Double]

  def getInt: Int = a.asInstanceOf[Int]

  def getString: String = a.asInstanceOf[String]

  def getList: List[Map[String, Any]] = a.asInstanceOf[List[Map[String, Any]]]

  def apply(key: String): JsonAccessor = {
    // A list is searched for the first map holding key; a value that is neither list nor map is
    // returned wrapped again, unchanged.
    if (isList(a)) new JsonAccessor(resolveAsList(key, a.asInstanceOf[List[Map[String, Any]]]))
    else if (isMap(a)) new JsonAccessor(a.asInstanceOf[Map[String, Any]](key))
    else new JsonAccessor(a)
  }

  private def resolveAsList(key: String, l: List[Map[String, Any]]): Any = {
    // The first map in the list that holds key gives its value.
    val i = l.indexWhere(_.contains(key))
    // If no map holds key, indexWhere gives -1 and l(-1) throws.
    l(i)(key)
  }

  override def toString(): String = a.toString
}

object JsonParser extends JSON {

  /**
   * write needs this implicit formats in scope.
   */
  implicit val formats = Serialization.formats(NoTypeHints)

  def jsonFileToMap(jsonfile: File): JsonAccessor = {
    val source = Source.fromFile(jsonfile)
    // The finally closes the file even when reading throws.
    val text = try source.mkString finally source.close()
    jsonStringToMap(text)
  }

  def scalaMappingToJsonString(ms: Map[String, Any]): String = {
    write(ms)
  }

  def jsonStringToMap(js: String): JsonAccessor = {
    val parseResult = JsonParser.parseAll(JsonParser.value, js)
    // get throws if parsing failed, and the cast expects a top-level object.
    val map = parseResult.get.asInstanceOf[Map[String, Any]]

    new JsonAccessor(map)
  }
}
