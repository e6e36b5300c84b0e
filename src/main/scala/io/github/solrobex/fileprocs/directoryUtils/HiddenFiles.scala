package io.github.solrobex.fileprocs.directoryUtils

import java.io.File
import java.nio.file.Files

import PathsAndNames._

/**
  * PUBLIC
  */
object HiddenFiles {

  /**
  * Writes content to a hidden file.
  *
  * On Linux the file name is prefixed with '.': if a file path and name, loc,
  * such as /usr/sam/pass is passed to makeHiddenFile, the hidden file .pass is
  * placed in directory /usr/sam.
  * On Windows 7 and Windows 10 the file at loc gets the dos:hidden attribute.
  */
  def makeHiddenFile(loc:String, content: String=""): Unit = {
    import java.io._

    // os.name must match exactly; any other value writes nothing and only prints a warning.
    if(osName == "Linux") {
      val dir = justDir(loc)

      var hiddenFileName = justFileName(loc)
      // Names already starting with '.' are kept, so ".pass" does not become "..pass".
      if(hiddenFileName.head != '.') hiddenFileName = '.' + hiddenFileName
      // On Linux justDir always ends with '/', so plain concatenation forms the path.
      val file = new File(dir + hiddenFileName)

      val bufferedWriter = new BufferedWriter(new FileWriter(file))
      bufferedWriter.write(content)
      bufferedWriter.close()

    }
    else if(osName ==  "Windows 7") {
      val file = new File(loc)
      // Windows refuses to truncate a hidden file, so an existing one is unhidden first.
      if (!file.exists) file.createNewFile else Files.setAttribute(file.toPath, "dos:hidden", false)
      val bufferedWriter = new BufferedWriter(new FileWriter(file))
      bufferedWriter.write(content)
      bufferedWriter.close()

      // The attribute is set after writing, when the file exists.
      hideWindowsFile(file)
    }
    else if(osName ==  "Windows 10") {
      val file = new File(loc)
      // Windows refuses to truncate a hidden file, so an existing one is unhidden first.
      if (!file.exists) file.createNewFile else Files.setAttribute(file.toPath, "dos:hidden", false)
      val bufferedWriter = new BufferedWriter(new FileWriter(file))
      bufferedWriter.write(content)
      bufferedWriter.close()
      
      hideWindowsFile(file)
    }
    else print("Warning unsupported operating system.\n")

  }

  private def hideWindowsFile(file:File): Unit = {
    Files.setAttribute(file.toPath, "dos:hidden", true)
  }

}
