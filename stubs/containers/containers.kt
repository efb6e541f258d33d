// Shortened classes of a library's overlay containers that the merged classes call: plain stand-ins.
package containers

import android.view.View

class ChildViewHolder(@JvmField val id: Int, @JvmField val owner: View)

class ViewContainerHost(@JvmField val viewEntries: ArrayList<ViewEntry> = ArrayList())

class ViewEntry(@JvmField val holder: Any?)
