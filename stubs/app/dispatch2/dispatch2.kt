// Classes of the app's dispatch package that the merged classes call: plain stand-ins.
package app.dispatch2

interface ModeOwner {
  fun mode(): Enum<*>
}
