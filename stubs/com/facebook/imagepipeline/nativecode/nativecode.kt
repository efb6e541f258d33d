// Shortened classes that the merged classes call under Fresco's native-code package: plain stand-ins.
package com.facebook.imagepipeline.nativecode

import com.facebook.react.ReactHost

object b_2 {
  // The app's React host, once built.
  @JvmField var b: ReactHost? = null
}
