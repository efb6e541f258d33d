// Shortened classes of Glide's video decoder initializers that the merged classes call: plain stand-ins.
package mediasource

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MediaSourceBinder {
    fun setExtractorSource(extractor: MediaExtractor, value: Any)
    fun setRetrieverSource(retriever: MediaMetadataRetriever, value: Any)
}
