// Shortened merged classes under Fresco's package that the merged classes call: plain stand-ins.
package com.facebook.imagepipeline.producers

class T_2(@JvmField val kind: Int, flag: Boolean) {
    @JvmField var b: Any? = null
}
