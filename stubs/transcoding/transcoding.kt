// Shortened classes of Glide's resource transcoders that the merged classes call: plain stand-ins.
package transcoding

import loadoptions.LoadOptions
import resources.ResourceHolder

interface ResourceConverter {
    fun wrapAnimatedImage(resource: ResourceHolder, options: LoadOptions): ResourceHolder?
}
