// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package S5

/** WorkConstraintsTracker. */
class l_2
