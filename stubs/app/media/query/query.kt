// Shortened classes of expo-media-library's change observer that the merged classes call: plain stand-ins.
package app.media.query

import android.content.ContentResolver

class MediaStoreRepository(@JvmField val contentResolver: ContentResolver)
