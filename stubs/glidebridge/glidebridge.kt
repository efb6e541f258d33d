// Shortened classes of APNG4Android's Glide plugin that the merged classes call: plain stand-ins.
package glidebridge

import resources.ResourceHolder

object AnimationOptions {
    @JvmField val animationFlag: Any = "animationFlag"
}

class AnimatedDrawableResource(@JvmField val drawable: Any, source: Any, @JvmField val type: Int) : ResourceHolder {
    override fun get(): Any = drawable
}
