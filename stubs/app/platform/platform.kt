// Shortened classes of Compose foundation's platform selection behaviours that the merged classes call: plain stand-ins.
package app.platform

class PlatformSelectionBehaviors
