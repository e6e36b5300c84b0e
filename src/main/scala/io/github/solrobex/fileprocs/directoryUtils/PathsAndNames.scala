package io.github.solrobex.fileprocs.directoryUtils

import scala.annotation.tailrec

/**
  * PUBLIC
  */
object PathsAndNames {

  private val debugPrinting: Boolean = false

  private def debug(s : String) : Unit = { if(debugPrinting){println(s)} }

  /**
   * Removes the first literal occurrence of justDir's result from the absolute path; e.g.
   * "/usr/sam/pass" gives "/usr/sam/" and leaves "pass".
   */
  def justFileName(pathAndFile : String) : String = { // e.g. "abc.txt"
    val dir: String = justDir(pathAndFile)
    new java.io.File(pathAndFile).getAbsolutePath.replaceFirst(java.util.regex.Pattern.quote(dir),"")
  }

  def justDir(path : String) : String = {
    import java.io.File

    var pf : String = path
    val f1: File = new File(pf)

    if (f1.isFile) {
      // Keeps the trailing separator: "/usr/sam/a.txt" becomes "/usr/sam/".
      pf = f1.getAbsolutePath.substring(0, f1.getAbsolutePath.size - f1.getName.size)
    }
    else if (!f1.isDirectory) {
      // A path that does not exist is treated as a file, and its last component is dropped.
      val pathDoesNotExistYet = peelOff(makeValid(f1.getAbsolutePath))
      pf = pathDoesNotExistYet
    }
    val pathTmp = new File(pf).getAbsolutePath

    // Drops the '.' that a trailing "." leaves in the absolute path, e.g. "/home/x/." becomes
    // "/home/x/".
    val pathTmp2 = if (pathTmp.last == '.') pathTmp dropRight 1 else pf

    val pathFixedFinal = removeTrailingSlash(pathTmp2)
    debug("justDir("+path+") = " + pathFixedFinal)

    pathFixedFinal
  }

  /**
   * Appends the OS separator when p lacks it, so "/usr/sam" becomes "/usr/sam/". An unknown OS
   * returns p unchanged; an empty p throws.
   */
  def removeTrailingSlash(p: String) : String = {
    osName match {
      case x if x ==  "Linux" =>  if (p.last == '/') p else p + "/"
      case y if y ==  "Windows 7" =>  if (p.last == '\\') p else p + "\\"
      case z if z ==  "Windows 10" =>  if (p.last == '\\') p else p + "\\"
      case _ => print("Warning unsupported operating system.\n")
        p
    }
  }

  def peelOff(s : String) : String = { // if s =  'whatever/sdf.txt' returns 'whatever/'

    // input may not be a legal path
    // An empty s throws here. "a/b/" gives "a/", and a string with no separator gives "".
    val lastChar = s.reverse.head
    if('/' == lastChar) {
      (s dropRight 1).reverse.dropWhile(a=> a != '/').reverse
    }
    else if ('\\' == lastChar) {
      (s dropRight 1).reverse.dropWhile(a=> a != '\\').reverse
    }
    else {
      if(s.contains('/'))  s.reverse.dropWhile(a=> a != '/').reverse
      else  s.reverse.dropWhile(a=> a != '\\').reverse
    }
  }

  @tailrec
  def peelOff(s : String, times : Int) : String = {
      // e.g. ("a/b/c.txt", 2) gives "a/b/", then "a/".
      if(times > 0) peelOff(peelOff(s), times-1)
      else  s
  }

  def osName : String = System.getProperty("os.name")

  def makeValid(str: String) : String = {

    var pf : String = str
    val f="//".r
    val b="\\\\\\\\".r
    osName match {
      // One pass turns each "//" into "/" (on Windows each "\\" into "\"), so "///" ends as "//".
      case x if x ==  "Linux" =>   pf = f.replaceAllIn(pf, "/")
      case y if y ==  "Windows 7" =>   pf = b.replaceAllIn(pf, "\\\\")
      case z if z ==  "Windows 10" =>  pf = b.replaceAllIn(pf, "\\\\")
      case _ => print("Warning unsupported operating system.\n")
    }
    debug("validated pf " + pf)
    pf
  }
}
