// Shortened classes of Media3's extractors that the merged classes call: plain stand-ins.
package extract

interface Reader

interface ReaderFactory {
    fun create(): Array<Reader>
}
