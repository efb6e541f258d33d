// Shortened classes of WorkManager's start parameters that the merged classes call: plain stand-ins.
package model

class StartParams
