// Shortened classes of file URI helpers that the merged classes call: stand-ins.
package files

import android.content.Context
import android.net.Uri
import java.io.File

object UriProvider {
  fun uriForFile(context: Context, file: File): Uri = Uri.fromFile(file)
}
