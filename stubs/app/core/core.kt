// Shortened classes of Compose (Material3's theme values and other pieces) that app/core's files call: plain stand-ins.
package app.core

open class x0_2

open class X7

open class H5_2

open class U3_2
