// Shortened classes that the merged classes call under Fresco's package: c_2 is the tracing helper; and shortened classes that the merged classes call under Fresco's native-code package: plain stand-ins.
package com.facebook.imagepipeline.nativecode

import android.os.Trace
import com.facebook.react.ReactHost

object c_2 {
  /** Begins a trace section, as android.os.Trace.beginSection. */
  @JvmStatic fun b(sectionName: String) = Trace.beginSection(sectionName)
}

object b_2 {
  // The app's React host, once built.
  @JvmField var b: ReactHost? = null
}
