// Shortened classes of androidx.activity's result API that the merged classes call: plain stand-ins.
package activity

import android.content.Intent

class Result(@JvmField val resultCode: Int, @JvmField val data: Intent?)

interface ResultListener {
    fun onOfferResult(result: Any?)
}
