// Shortened classes of Media3 ExoPlayer's track selector that the merged classes call: plain stand-ins.
package u4

/** DefaultTrackSelector.Parameters. */
open class j_2 : V3.l0_2()

/** Its builder: [d] clears the overrides of a track type, [b] builds. */
class i_2(parameters: j_2) {
    fun d(trackType: Int): i_2 = this

    fun b(): j_2 = j_2()
}
