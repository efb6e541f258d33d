// Shortened classes of the Clarity SDK that the merged classes call: plain stand-ins.
package com.microsoft.clarity.g

import provider.ClassProvider

object b0_2 {
  @JvmStatic fun b(first: ClassProvider, block: Function1<*, *>, second: ClassProvider) {}
}
