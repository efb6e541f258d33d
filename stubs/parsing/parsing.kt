// Shortened classes of Media3's parser errors that the merged classes call: plain stand-ins.
package parsing

import java.io.IOException

class ParseError : IOException {
    constructor() : super()
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
