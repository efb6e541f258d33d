// Shortened classes of AndroidX Fragment that the merged classes call: plain stand-ins.
package fragments

import android.content.Intent
import java.util.ArrayDeque

class LaunchInfo(@JvmField val who: String, @JvmField val requestCode: Int)

open class FragmentRecord {
    open fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}

open class FragmentStore {
    open fun findByWho(who: String): FragmentRecord? = null
}

class FragmentHost {
    @JvmField val launchedIntentSenders = ArrayDeque<LaunchInfo>()
    @JvmField var store = FragmentStore()
}
