// Shortened classes of WorkManager's work ids that the merged classes call: plain stand-ins; and shortened classes of CameraX pipe's ids that the merged classes call: plain stand-ins.
package ids

object TaskIds {
  /** The id of a work spec. */
  @JvmStatic fun idOf(spec: Any?): TaskId = TaskId(spec)
}

data class TaskId(@JvmField val value: Any?)

data class NameKey(val id: Any?)
