// Classes of the markdown text's links that the merged classes call: plain stand-ins.
package app.richtext

class ClickableLink(@JvmField val url: String) {
  @JvmField var pressed: Boolean = false
  @JvmField var onClick: ((String) -> Unit)? = null
}
