/*
 * Checks the PathsAndNames helpers on real and made-up paths: splitting a path into folder and
 * name, climbing up folders, and collapsing doubled separators for the current os.name.
 */
package io.github.solrobex.fileprocs.directoryUtils

import java.io.File
import java.nio.file.Files

import org.scalatest.funsuite.AnyFunSuite

import PathsAndNames._

class PathsAndNamesSpec extends AnyFunSuite {

  test("justDir and justFileName split existing and new paths") {
    val dir = Files.createTempDirectory("pn").toFile
    val f = new File(dir, "f.txt"); f.createNewFile()
    // justDir returns the folder with a trailing slash, whether the path names an existing file, a
    // new file or the folder itself.
    assert(justDir(f.getPath) == dir.getPath + "/")
    assert(justFileName(f.getPath) == "f.txt")
    assert(justDir(dir.getPath + "/new.txt") == dir.getPath + "/")
    assert(justFileName(dir.getPath + "/new.txt") == "new.txt")
    assert(justFileName("no/such/new.txt") == "new.txt")
    assert(justDir(dir.getPath) == dir.getPath + "/")
  }

  test("peelOff walks up a path") {
    // peelOff drops the given number of trailing parts, so a/b/c.txt with 2 loses c.txt and b and
    // leaves a/, while 0 leaves the path as it is and the default drops one.
    assert(peelOff("a/b/c.txt", 2) == "a/")
    assert(peelOff("a/b/c.txt", 0) == "a/b/c.txt")
    assert(peelOff("a/b/") == "a/")
    assert(peelOff("abc") == "")
    // A path with no parts at all throws NoSuchElementException.
    assertThrows[NoSuchElementException](peelOff(""))
  }

  test("makeValid and removeTrailingSlash tidy a path") {
    assert(osName == "Linux")
    assert(makeValid("a//b") == "a/b")
    // removeTrailingSlash ends the path with one slash, adding it when missing.
    assert(removeTrailingSlash("/usr/sam") == "/usr/sam/")
    assert(removeTrailingSlash("/usr/sam/") == "/usr/sam/")
    // makeValid reads os.name on each call, so switching it to Windows checks backslash
    // collapsing, and finally restores Linux for the later tests.
    System.setProperty("os.name", "Windows 10")
    try assert(makeValid("C:\\a\\\\b.txt") == "C:\\a\\b.txt") finally System.setProperty("os.name", "Linux")
  }
}
