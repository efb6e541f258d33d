// Shortened classes that the merged classes call under Fresco's package: c_2 is the tracing helper.
package com.facebook.imagepipeline.nativecode

import android.os.Trace

object c_2 {
  /** Begins a trace section, as android.os.Trace.beginSection. */
  @JvmStatic fun b(sectionName: String) = Trace.beginSection(sectionName)
}
