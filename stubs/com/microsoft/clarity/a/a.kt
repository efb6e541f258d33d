// Shortened classes of the Clarity SDK that the merged classes call: plain stand-ins.
package com.microsoft.clarity.a

import android.app.Application
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.k.d_2

object I_2 {
  @JvmStatic fun a(application: Application, config: ClarityConfig, d: d_2) {}
}
