// Shortened classes of expo-media-library's assets that the merged classes call: plain stand-ins.
package expo.modules.medialibrary.next.objects.asset

/** An asset: [c] is its pending task, whose [Task.kind] picks the follow-up. */
class Asset(@JvmField val c: Task = Task()) {
    class Task(@JvmField val kind: Int = 0)
}
