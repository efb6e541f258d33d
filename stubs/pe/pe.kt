// Shortened classes of react-native-enriched-markdown's link movement method that the merged classes call: plain stand-ins.
package pe

open class a_2 : android.text.method.LinkMovementMethod()
