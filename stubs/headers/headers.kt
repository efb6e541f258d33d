// Shortened classes of Glide's image header parser that the merged classes call: plain stand-ins.
package headers

import java.io.IOException

interface ByteReader {
    fun read(buffer: ByteArray, byteCount: Int): Int
    fun readUInt8(): Short
    fun readUInt16(): Int
    fun skip(j: Long): Long
}

class EndOfDataException : IOException("Unexpectedly reached end of a file")
