/*
 * Checks in temporary folders that makeHiddenFile writes a dot file and that CurriedWorkAction
 * applies its action to each file in list order.
 */
package io.github.solrobex.fileprocs.directoryUtils

import java.io.File
import java.nio.file.Files

import scala.io.Source

import org.scalatest.funsuite.AnyFunSuite

class FilesSpec extends AnyFunSuite {

  test("makeHiddenFile writes a dot file, once dotted") {
    val dir = Files.createTempDirectory("hf").toFile
    HiddenFiles.makeHiddenFile(dir.getPath + "/pass", "secret")
    assert(Source.fromFile(new File(dir, ".pass")).mkString == "secret")
    assert(!new File(dir, "pass").exists)
    // A name that already starts with a dot is kept as it is, not given a second dot.
    HiddenFiles.makeHiddenFile(dir.getPath + "/.other", "x")
    assert(new File(dir, ".other").exists && !new File(dir, "..other").exists)
  }

  test("CurriedWorkAction runs the action on each file in order") {
    val files = List(new File("a"), new File("b"), new File("c"))
    var seen = List[String]()
    CurriedWorkAction(files) { f => seen = seen :+ f.getName }
    assert(seen == List("a", "b", "c"))

    var evaluated = 0
    // The block counts each time it is evaluated, and with an empty list the count stays zero, so
    // the action argument is taken by name and is never evaluated when there are no files.
    CurriedWorkAction(Nil) { evaluated += 1; (_: File) => () }
    assert(evaluated == 0)
  }
}
