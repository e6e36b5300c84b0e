/*
 * Exercises JsonParser by reading JSON from a string and from a file, using the typed getters,
 * checking the errors for bad input and missing keys, and round-tripping a Scala map through
 * scalaMappingToJsonString.
 */
package io.github.solrobex.fileprocs.jsonParser

import java.io.{File, PrintWriter}

import org.scalatest.funsuite.AnyFunSuite

import JsonParser._

class JsonParserSpec extends AnyFunSuite {

  /**
   * Covers each value kind the reader yields: a string, a negative Int, an exponent number read as
   * the Double 25.0, a nested object holding true and null, and a list of objects.
   */
  private val text =
    """{ "name": "disk", "count": -3, "ratio": 2.5e1, "inner": {"ok": true, "none": null},
      |  "items": [ {"id": 1}, {"id": 2} ] }""".stripMargin

  test("jsonStringToMap and jsonFileToMap read values through the getters") {
    val f = File.createTempFile("json", ".json")
    new PrintWriter(f) { write(text); close() }
    for (j <- List(jsonStringToMap(text), jsonFileToMap(f))) {
      assert(j("name").getString == "disk")
      assert(j("count").getInt == -3)
      assert(j("ratio").getDouble == 25.0)
      assert(j("inner").getMap == Map("ok" -> true, "none" -> null))
      assert(j("items").getList.map(_("id")) == List(1, 2))
      // Applying a key to a list reads that key from its first element, here id 1.
      assert(j("items")("id").getInt == 1)
    }
  }

  test("broken JSON and a missing key throw") {
    assertThrows[RuntimeException](jsonStringToMap("""{"a": 1"""))
    assertThrows[NoSuchElementException](jsonStringToMap("""{"a": 1}""")("b"))
  }

  test("scalaMappingToJsonString writes what reads back the same") {
    // Backslashes, a quote, a newline, a non-ASCII character and a slash must all be escaped on
    // writing and restored on reading for the map to compare equal.
    val m: Map[String, Any] = Map("path" -> "C:\\dir\\\"q\"\n\u00e9/", "n" -> 7, "d" -> 1.5,
      "empty" -> Map(), "list" -> List(1, "two"), "flag" -> false)
    assert(jsonStringToMap(scalaMappingToJsonString(m)).getMap == m)
    assert(jsonStringToMap("""{"s": "a\/b\u0041\t"}""")("s").getString == "a/bA\t")
  }
}
