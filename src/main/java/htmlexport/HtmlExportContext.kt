package htmlexport

import android.content.Context
import utils.FileUtils

/** What the downloads page is built from: the context (for its texts) and the folder the files are kept in. */
class HtmlExportContext(val context: Context) {
  val storage = Storage()

  /** The downloads folder. */
  class Storage {
    fun rootPath(): String = FileUtils.defaultPath
  }
}
