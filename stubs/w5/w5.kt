// Shortened classes of an unidentified library that app/ui/ImageDownloadTask implements: plain stand-ins.
package w5

class c_2

interface d_2 {
    fun b(program: c_2)

    fun d(): String
}
