// Shortened classes of Media3's parser errors that the merged classes call: plain stand-ins.
package parse

class ParseFailure : Exception()
