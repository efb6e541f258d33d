// Shortened classes of the Clarity SDK that the merged classes call: plain stand-ins.
package com.microsoft.clarity.k

open class d_2
