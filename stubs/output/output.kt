// Shortened classes of media3's results that the merged classes call: plain stand-ins.
package output

class OutputResult
