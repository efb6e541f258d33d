// Shortened classes of Compose UI's canvas that the merged classes call: plain stand-ins.
package P2

class c_2 {
    fun q(): d_2 = d_2()
}

class d_2 {
    fun o(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {}
}
