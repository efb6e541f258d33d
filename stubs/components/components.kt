// Classes of an unidentified library (probably CameraX's) that app/camera/session/CameraGraphProvider implements and calls: plain stand-ins.
package components

interface ComponentBuilder

interface ComponentHolder

interface ComponentFactory {
    fun createBuilder(): ComponentBuilder

    fun componentHolder(): ComponentHolder
}

object ComponentHolderFactory {
    @JvmStatic
    fun defaultHolder(): ComponentHolder = object : ComponentHolder {}
}
