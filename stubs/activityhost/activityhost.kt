// Shortened classes of a library's activity holder that the merged classes call: plain stand-ins.
package activityhost

import android.app.Activity

class ActivityHolder(@JvmField var activity: Activity?)
