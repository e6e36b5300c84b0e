/*
 * Prints the visible files of the folder named by the first argument, or of the working folder,
 * newest first with their dates, then records each file in a hidden JSON database in that folder
 * and prints the mapping read back from it.
 */
package io.github.solrobex.fileprocs

import java.io.File

import io.github.solrobex.fileprocs.databaseUtils.DatabaseHelperMethods
import io.github.solrobex.fileprocs.directoryUtils.{CurriedWorkAction, HiddenFiles, Sorter}

/** Lists a folder's files newest first, then keeps them in a hidden JSON database there. */
object Example {
  def main(args: Array[String]): Unit = {
    val dir = new File(args.headOption.getOrElse("."))
    val files = dir.listFiles.filter(f => f.isFile && !f.isHidden).toList

    Sorter.byDate(files).foreach { case (file, date) => println(date + "  " + file.getName) }

    HiddenFiles.makeHiddenFile(dir.getAbsolutePath + "/files.json", DatabaseHelperMethods.initText)
    // makeHiddenFile adds a leading dot to the name it is given, so the database written as
    // files.json is read back as .files.json.
    val database = new File(dir, ".files.json")
    CurriedWorkAction(files)(file => DatabaseHelperMethods.insertIntoDB(database, file))
    println(DatabaseHelperMethods.getDatabaseMapping(database))
  }
}
