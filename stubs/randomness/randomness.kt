// Shortened classes of the Kotlin stdlib's default random source that the merged classes call: a stand-in handing on to java.util.Random.
package randomness

import java.util.Random

class RandomHolder {
    private val random = Random()

    fun impl(): Random = random

    companion object {
        @JvmField val instance = RandomHolder()
    }
}
