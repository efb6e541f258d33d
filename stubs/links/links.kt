// Shortened classes of several bundled libraries' links, and of Compose foundation's text links, that the merged classes call: plain stand-ins.
package links

open class Link {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
}

class LinkClick(@JvmField val link: Any?)

class LinkStyles

class UrlLink(@JvmField val url: String) : Link()
