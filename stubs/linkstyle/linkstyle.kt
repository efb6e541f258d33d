// Shortened classes of Compose foundation's link styles that the merged classes call: plain stand-ins.
package linkstyle

import links.LinkStyles

class LinkStyleHolder(@JvmField val callbacks: List<Any?> = emptyList(), @JvmField var styles: LinkStyles? = null)

class LinkStyleScope(@JvmField var styles: LinkStyles?)
