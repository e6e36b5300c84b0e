package io.github.solrobex.fileprocs.directoryUtils

import java.io.File

/**
 * With an empty list the by-name action is never evaluated.
 */
object CurriedWorkAction {
  // the action is re-evaluated for each file
  def apply(files:List[File])(action: => File=>Unit) : Unit = { files.foreach {file => action(file)} }

}
