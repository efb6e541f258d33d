// Shortened classes of react-native-screens' event types that the merged classes call: plain stand-ins.
package events

interface NamedEvent {
    fun getEventName(): String
    fun eventHandlerName(): String
}
