/*
 * Sorts files by last-modified time or by name, pairing each file with its modification time
 * formatted as "MM/dd/yyyy HH:mm:ss". The descending sort formats the times, copies the pairs into
 * a mutable list and bubble-sorts them by parsing those strings back into numeric fields. The
 * ascending and default date sorts reuse it. byAlphabet takes pairs in the same shape the date
 * sorts return.
 */
package io.github.solrobex.fileprocs.directoryUtils

import java.io.File
import java.text.SimpleDateFormat

import scala.util.control.Breaks

object Sorter {

  private val debugPrint = false
  private def debug(s:String): Unit = {
      if (debugPrint) print(s)
  }

  //taking list of file and return list of file with string date
  private def zipWithDate(ls:List[File]): List[(File, String)] = {
    // The pattern fixes the character positions that isDateLess reads by substring, so changing it
    // breaks that parsing; times are formatted in the JVM's default time zone.
    val sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
    val lastModified:List[String] = ls.map( file => sdf.format(file.lastModified) )
    return ls zip lastModified
  }

  def byDate(files:List[File]): List[(File, String)] = {
    // The default order is newest first.
    return byDateDescending(files)
  }

  def byDateAscending(files:List[File]): List[(File, String)] =  {
    // Reversing also flips the relative order of files with equal timestamps.
    return byDateDescending(files).reverse
  }

  def byDateDescending(files:List[File]): List[(File, String)] =  {

    val filesAndDates = zipWithDate(files)

    val filesAndDatesModifiable = scala.collection.mutable.MutableList[(File, String)]()
    filesAndDates.foreach(fileDate => {filesAndDatesModifiable += fileDate})

    val n = filesAndDatesModifiable.length

    // bubble sort, newest first
    var swapOccured = false
    Breaks.breakable {
      // Each pass carries the oldest remaining entry toward the end of the list.
      for(i <- 0 until n){

        for(j <- 1 until n)
        {
          val prevDate = filesAndDatesModifiable(j-1)._2
          val date = filesAndDatesModifiable(j)._2
          // Only a strict result of 1 swaps, so equal times keep their input order; "01/26/2017
          // 14:12:00" before "01/26/2017 15:12:00" gives 1, and the later one moves forward.
          if(isDateLess(prevDate, date) == 1)
          {
            swap(filesAndDatesModifiable, j, j-1)
            swapOccured = true
          }

        }
        if(!swapOccured)
        {
          Breaks.break()
        }
      }
    }
    if(debugPrint) {
      for (i <- 0 until filesAndDates.length) {
        debug("\n\n" + "date original " + filesAndDates(i)._2 + "\t\t" + "date sorted   " + filesAndDatesModifiable(i)._2)
      }
    }

    return filesAndDatesModifiable.toList
  }

  def byAlphabet(filesAndDates:List[(File, String)]): List[(File, String)] = {

    // sortBy is stable, so files with the same name keep the order they came in with.
    return filesAndDates.sortBy(_._1.getName)
  }

  private def swap(ls:scala.collection.mutable.MutableList[(File, String)], x:Int, y: Int): Unit = {
         val t = ls(y);
         ls(y) = ls(x);
         ls(x) = t;
  }

  /*
  date1 < date2 ?
  return
  1 = true
  -1 = false,
  0 = false
*/
  private def isDateLess(date1: String, date2: String): Int = {

    // Compares year, month, day, hour, minute and second in that order, returning 1 if date1 is
    // earlier, -1 if later; strings that are too short or not numeric throw.
    val day1 = date1.substring(3,5).toInt
    val month1 = date1.substring(0,2).toInt
    val year1 = date1.substring(6,10).toInt

    val hour1 = date1.substring(11,13).toInt
    val min1 = date1.substring(14,16).toInt
    val sec1 = date1.substring(17,19).toInt

    //02/03/2017 15:04:21
    val day2 = date2.substring(3,5).toInt
    val month2 = date2.substring(0,2).toInt
    val year2 = date2.substring(6,10).toInt

    val hour2 = date2.substring(11,13).toInt
    val min2 = date2.substring(14,16).toInt
    val sec2 = date2.substring(17,19).toInt

    if(year1 < year2){
      return 1
    }
    else if(year1 > year2){
      return -1
    }

    if(month1 < month2){
      return 1
    }
    else if(month1 > month2)
    {
      return -1
    }

    if(day1 < day2){
      return 1
    }
    else if(day1 > day2){
      return -1
    }

    if(hour1 < hour2){
      return 1
    }
    else if(hour1 > hour2){
      return -1
    }

    if(min1 < min2){
      return 1
    }
    else if(min1 > min2){
      return -1
    }

    if(sec1 < sec2){
      return 1
    }
    else if(sec1 > sec2){
      return -1
    }
    // Reached only when all six fields match.
    return 0  // same date
  }

  /**
   * Prints only the checks whose expected result holds, so a missing line points to a wrong
   * comparison.
   */
  def testF: Unit = {

    val dateS1 = "01/26/2017 14:12:00"
    val dateS2 = "01/26/2017 15:12:00"
    val dateS3 = "01/27/2017 13:12:00"
    // Same day and time as dateS3 but a year earlier, so only the year check decides.
    val dateS4 = "01/27/2016 13:12:00"

    if(isDateLess(dateS1, dateS2) == 1) {
      println(s"dateS1($dateS1) is less than dateS2($dateS2)")
    }

    if(isDateLess(dateS2, dateS3) == 1) {
      println(s"dateS2($dateS2) is less than dateS3($dateS3)")
    }

    if(isDateLess(dateS1, dateS3) == 1) {
      println(s"dateS1($dateS1) is less than dateS3($dateS3)")
    }

    if(isDateLess(dateS3, dateS1) == -1) {
      println(s"dateS3($dateS3) is greater than dateS1($dateS1)")
    }

    if(isDateLess(dateS3, dateS4) == -1) {
      println(s"dateS3($dateS3) is greater than dateS4($dateS4)")
    }

  }
}
