// Shortened classes of React Native that the merged classes call: the real classes.
package u8

typealias l_2 = com.facebook.react.ReactHost
