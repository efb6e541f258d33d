/*
 * Supplies component builders and holders, and hands out one shared CameraGraph held in
 * CameraGraph.instance, which is created lazily on the first getInstance call.
 */
package app.camera.session

import android.content.Context
import androidx.camera.core.impl.utils.ContextUtil
import components.ComponentBuilder
import components.ComponentFactory
import components.ComponentHolder
import components.ComponentHolderFactory

class CameraGraphProvider (

):ComponentFactory{

    override fun createBuilder(): ComponentBuilder {
        return DefaultComponentBuilder()
    }
    /**
     * Double-checked creation: the unlocked read serves the common case, and the second read under
     * the lock stops two threads that both saw null from each building a graph.
     */
    public fun getInstance(context: Context): CameraGraph {
        val graph = CameraGraph.instance
        if (graph != null) {
            return graph
        }
        synchronized (this) {
            val current = CameraGraph.instance
            if (current != null) {
                return current
            }
            val appContext = ContextUtil.getPersistentApplicationContext(context)
            val created = CameraGraph(appContext)
            CameraGraph.instance=created
            return created
        }

    }

    override fun componentHolder(): ComponentHolder {
        return ComponentHolderFactory.defaultHolder()
    }
}
