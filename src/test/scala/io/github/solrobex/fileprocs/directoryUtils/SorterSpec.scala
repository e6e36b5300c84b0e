/*
 * Checks Sorter's date and name orderings on three temporary files whose modification times are
 * set from date strings, and checks the exact lines printed by its testF demo.
 */
package io.github.solrobex.fileprocs.directoryUtils

import java.io.{ByteArrayOutputStream, File}
import java.nio.file.Files
import java.text.SimpleDateFormat

import org.scalatest.funsuite.AnyFunSuite

class SorterSpec extends AnyFunSuite {

  /**
   * Uses the same MM/dd/yyyy HH:mm:ss form in which Sorter returns each date, so the expected
   * strings equal the ones passed to file.
   */
  private val sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
  private val dir = Files.createTempDirectory("sort").toFile

  /**
   * Creates the file and sets its modification time to the parsed date, so the ordering depends on
   * these times and not on creation order.
   */
  private def file(name: String, date: String): File = {
    val f = new File(dir, name); f.createNewFile(); f.setLastModified(sdf.parse(date).getTime); f
  }

  // the year outranks the month, and hours compare on a 24-hour clock
  private val jan = file("c.txt", "01/05/2021 10:00:00")
  private val dec = file("a.txt", "12/01/2020 09:00:00")
  private val late = file("b.txt", "01/05/2021 15:30:00")

  test("byDate sorts newest first, byDateAscending oldest first, each with its date") {
    // As strings, 12/01/2020 would sort last, yet it comes last only as the oldest time. late at
    // 15:30 precedes jan at 10:00 on the same day, and both precede the December 2020 file.
    val expected = List(late -> "01/05/2021 15:30:00", jan -> "01/05/2021 10:00:00", dec -> "12/01/2020 09:00:00")
    assert(Sorter.byDate(List(dec, jan, late)) == expected)
    // byDateDescending gives the same newest-first order as byDate, and an empty list yields an
    // empty result.
    assert(Sorter.byDateDescending(List(jan, dec, late)) == expected)
    assert(Sorter.byDateAscending(List(late, dec, jan)) == expected.reverse)
    assert(Sorter.byDate(Nil) == Nil)
  }

  test("byAlphabet sorts by file name, keeping each date") {
    val pairs = List(jan -> "1", dec -> "2", late -> "3")
    // The order follows the names a.txt, b.txt and c.txt (dec, late, jan), and each second value
    // is carried along unchanged.
    assert(Sorter.byAlphabet(pairs) == List(dec -> "2", late -> "3", jan -> "1"))
  }

  test("testF prints its five comparison lines") {
    val out = new ByteArrayOutputStream
    // Console.withOut captures everything testF prints, so its lines can be compared exactly.
    Console.withOut(out)(Sorter.testF)
    assert(out.toString.linesIterator.toList == List(
      "dateS1(01/26/2017 14:12:00) is less than dateS2(01/26/2017 15:12:00)",
      "dateS2(01/26/2017 15:12:00) is less than dateS3(01/27/2017 13:12:00)",
      "dateS1(01/26/2017 14:12:00) is less than dateS3(01/27/2017 13:12:00)",
      "dateS3(01/27/2017 13:12:00) is greater than dateS1(01/26/2017 14:12:00)",
      "dateS3(01/27/2017 13:12:00) is greater than dateS4(01/27/2016 13:12:00)"))
  }
}
