// Shortened classes of React Native modules that the merged classes call: plain stand-ins.
package Hj

open class ReactModule
