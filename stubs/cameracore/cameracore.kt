// Shortened classes of CameraX core's observers and surface-update hosts that the merged classes call: plain stand-ins.
package cameracore

open class InputTimebase

interface StateObserver

class ListenerStore {
  @JvmField val items: Any? = ArrayList<Any?>()
}

open class SurfaceUpdateHost {
  @JvmField val listenerStore = ListenerStore()
  @JvmField val activeListeners: MutableSet<Any?> = HashSet()
}

open class SurfaceUpdateHostImpl : SurfaceUpdateHost()
