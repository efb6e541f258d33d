// Shortened merged classes under Fresco's package that the merged classes call (one serves as a bitmap pool): plain stand-ins.
package com.facebook.imagepipeline.producers

import app.image.pool.BitmapStore

class T_2(@JvmField val kind: Int, flag: Boolean = false) : BitmapStore {
    @JvmField var b: Any? = null
}
