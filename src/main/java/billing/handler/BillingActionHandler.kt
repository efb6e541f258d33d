/*
 * Runs one billing action chosen by a fixed selector. Each call takes an argument array, casts its
 * first element to a Promise, logs the action's name, and starts a coroutine on the wrapper's
 * scope that receives the wrapper and that promise. Calls never block.
 */
package billing.handler

import Xk.ShowDialogCoroutine
import app.camera.session.EndConnectionCoroutine
import hb.EventLogger
import kotlinx.coroutines.launch
import expo.modules.kotlin.Promise

/**
 * The selector is fixed at construction; any value other than 0, 1 or 2 runs the else branch.
 */
class BillingActionHandler(
    val scope: BillingClientWrapper,
    val selector: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Each branch returns the Job from launch, so invoke returns before the launched work
        // finishes.
        return when (selector) {
            0 -> {
                // p1 must be an array whose first element is a Promise. A non-array or a
                // wrong element type throws ClassCastException, and an empty array throws
                // ArrayIndexOutOfBoundsException.
                val args = p1 as Array<*>
                val request = args[0] as Promise
                // The event is logged before launch, so it is recorded even if the coroutine later
                // fails.
                EventLogger.log("showAlternativeBillingDialogAndroid", null)
                scope.coroutineScope.launch(block = ShowDialogCoroutine(scope, request, null, 1))
            }

            1 -> {
                val args = p1 as Array<*>
                val request = args[0] as Promise
                EventLogger.log("endConnection", null)
                scope.coroutineScope.launch(block = EndConnectionCoroutine(scope, request, null))
            }

            2 -> {
                val args = p1 as Array<*>
                val request = args[0] as Promise
                EventLogger.log("getStorefront", null)
                // The same task class serves the else branch; only its last argument differs, 2
                // here and 0 there.
                scope.coroutineScope.launch(block = MainThreadTask(scope, request, null, 2))
            }

            else -> {
                val args = p1 as Array<*>
                val request = args[0] as Promise
                EventLogger.log("checkAlternativeBillingAvailabilityAndroid", null)
                scope.coroutineScope.launch(block = MainThreadTask(scope, request, null, 0))
            }
        }
    }
}
