package io.github.solrobex.fileprocs.jsonParser

import scala.util.matching.Regex
import scala.util.parsing.combinator.JavaTokenParsers

/**
 * Reads a JSON value into what JsonAccessor casts to: an object gives Map[String, Any], an array
 * List[Any], a string String, a whole number Int, any other number Double, true and false
 * Boolean, and null null.
 */
class JSON extends JavaTokenParsers {

  def value: Parser[Any] = obj | arr | string | number |
    "true" ^^^ true | "false" ^^^ false | "null" ^^^ null

  def obj: Parser[Map[String, Any]] = "{" ~> repsep(member, ",") <~ "}" ^^ (Map() ++ _)

  def arr: Parser[List[Any]] = "[" ~> repsep(value, ",") <~ "]"

  def member: Parser[(String, Any)] = string ~ (":" ~> value) ^^ { case k ~ v => (k, v) }

  def number: Parser[Any] = floatingPointNumber ^^ (n => if (n matches "-?\\d+") n.toInt else n.toDouble)

  def string: Parser[String] = ("\"" + """([^"\\\x00-\x1F]|\\["\\/bfnrt]|\\u\p{XDigit}{4})*""" + "\"").r ^^
    (s => unescape(s.substring(1, s.length - 1)))

  private def unescape(s: String): String = """\\(u\p{XDigit}{4}|.)""".r.replaceAllIn(s, m =>
    Regex.quoteReplacement(m.group(1).head match {
      case 'u' => Integer.parseInt(m.group(1).tail, 16).toChar.toString
      case 'b' => "\b"
      case 'f' => "\f"
      case 'n' => "\n"
      case 'r' => "\r"
      case 't' => "\t"
      case c => c.toString
    }))
}
