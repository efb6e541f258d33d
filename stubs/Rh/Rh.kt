// Shortened classes of expo-secure-store that the merged classes call: plain stand-ins.
package Rh

import expo.modules.securestore.SecureStoreOptions
import kotlin.coroutines.Continuation

/** SecureStoreModule: [l] is setItemImpl. */
class k_2 {
    fun l(key: String, value: String, options: SecureStoreOptions, keyIsInvalidated: Boolean, completion: Continuation<Any?>): Any? = null
}
