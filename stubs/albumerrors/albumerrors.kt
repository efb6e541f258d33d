// Shortened classes of expo-media-library's errors that the merged classes call: plain stand-ins.
package albumerrors

/** An album operation's failure, with its error code. */
class AlbumException(message: String, code: Int) : Exception(message)
