// Shortened classes of DataTransport's runtime and Play services' client configuration that the merged classes call: plain stand-ins.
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
