// Shortened classes of expo-media-library that the merged classes call: stand-ins that hand on to the real members.
package database

import android.net.Uri
import android.provider.MediaStore

/** The MediaStore Files URI of external storage. */
object g_2 {
    @JvmField
    val a: Uri = MediaStore.Files.getContentUri("external")
}
