// Shortened classes of Compose foundation's text field (input service hosts, cursor job) that the merged classes call: plain stand-ins.
package app.textfield

import android.view.View
import kotlin.coroutines.Continuation

class InputServiceHost(@JvmField val view: Any)

class InputConnectionHost(@JvmField val view: View)

class MultiTaskSuspendLambda(node: Any?, completion: Continuation<*>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class TypeArgumentRef {
    fun reset(value: Any?) {}
}
