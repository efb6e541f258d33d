// Shortened classes of a tracked-item registry that the merged classes call: plain stand-ins.
package items

class TrackedItem
