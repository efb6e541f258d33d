package app.camera.session

import android.content.Context
import components.ComponentBuilder
import components.ComponentFactory
import components.ComponentHolder
import components.ComponentHolderFactory
import appcontext.ContextUtils

class CameraGraphProvider (

):ComponentFactory{

    override fun createBuilder(): ComponentBuilder {
        return DefaultComponentBuilder()
    }
    /**
     * Double-checked creation. The unlocked read serves the common case, and the second read under
     * the lock stops racing callers from creating two graphs.
     */
    public fun getInstance(context: Context): CameraGraph {
        var grph = CameraGraph.instance
        if (grph != null) {
            return grph
        }
        val k=this
        synchronized (k) {
            val ktml = CameraGraph.instance
            if (ktml != null) {
                return ktml
            }
            // The graph is built from the application context derived from the caller's context,
            // not from the caller's context itself.
            val c = ContextUtils.getPersistentApplicationContext(context)
            val created = CameraGraph(c)
            val ktmlgraph = created
            CameraGraph.instance=ktmlgraph
            return ktmlgraph
        }

    }

    override fun componentHolder(): ComponentHolder {
        return ComponentHolderFactory.defaultHolder()
    }
}
