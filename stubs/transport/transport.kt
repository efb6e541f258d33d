// Shortened classes of DataTransport's runtime and Play services' client configuration, and of Google datatransport's scheduler, that the merged classes call: plain stand-ins.
package transport

import clock.TimeSource
import setup.ComponentBuilder
import startup.StartupTask

interface WorkStep

class ComponentConfig(@JvmField val builder: ComponentBuilder, @JvmField val kind: Int)

class RuntimeCore(
    @JvmField val eventClock: TimeSource,
    @JvmField val uptimeClock: TimeSource,
    @JvmField val wallClock: TimeSource,
    @JvmField val monotonicClock: TimeSource,
    @JvmField val scheduler: WorkStep,
    @JvmField val uploader: WorkStep,
    @JvmField val initializer: StartupTask
)

class EventScheduler(@JvmField val backends: Backends = Backends(), @JvmField val store: Any? = null) {
  class Backends {
    fun lookup(name: String?): Any? = null
  }

  class Logger {
    fun warning(message: String) {}
  }

  companion object {
    @JvmField val LOGGER = Logger()
  }
}
