// Shortened classes of Google Play services' sign-out notice that the merged classes call: plain stand-ins.
package signin

class SignOutNotice(@JvmField val connection: Any?)
