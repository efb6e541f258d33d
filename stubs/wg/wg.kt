// Shortened classes of expo-modules-core that the merged classes call: the host's Promise, with its resolve under shortened names.
package wg

import expo.modules.kotlin.Promise

/** Promise: [a] and [f] resolve it. */
interface m_2 : Promise {
    fun a(value: Boolean) = resolve(value)

    fun f(value: Any?) = resolve(value)
}

class i_2(@JvmField val c: Inner) {
    class Inner(@JvmField val f: Any?)
}
