// Shortened classes that the merged classes call (owner unknown): plain stand-ins.
package Rc

/** A holder of a mutex ([b]). */
class c_2 {
    @JvmField
    var b: Any? = null
}
