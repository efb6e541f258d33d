// Shortened classes of React Native's readable bridge values that the merged classes call: plain stand-ins.
package x2

open class ReadableBridge
