/*
 * Runs one of several suspend tasks on an untyped argument, chosen by a case number, and returns
 * the task's value or Unit. Each branch casts the argument to the type its task needs, so a wrong
 * type fails with a cast exception. The class wraps a case number and argument so that a coroutine
 * builder can launch the same dispatch. Case 10 calls the function again on the IO dispatcher to
 * run case 11 or 12. Any number outside 0 to 13 awaits the argument as a Deferred.
 */
package app.textfield

import android.graphics.Bitmap
import android.net.Uri
import android.os.OperationCanceledException

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.snapshotFlow

import app.awaiting.CallbackAwaiter
import app.awaiting.ResumingListener
import app.bitmap.BitmapTask
import app.blocks.CancellationCallback
import app.camera.session.CoroutineBlock
import app.blocks.PendingAction
import app.collect.CollectorBlock
import app.common.UnexpectedStateException
import app.camera.DispatchCallable
import app.errors.CodedError
import app.failure.FailureException
import app.host.DelayedActionHost
import app.media.MediaAccessor
import app.outcome.OperationCanceled
import app.outcome.OperationFailed
import app.outcome.OperationOutcome
import app.outcome.OperationSucceeded
import app.preferences.PreferenceStore
import app.result.BitmapResult
import app.timeout.TimeoutNode
import app.ui.AnimateBlock
import app.ui.HideAnimationState
import app.ui.ObservingViewModel
import app.ui.SwipeController
import app.uri.UriHandler

import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.UnexpectedException
import expo.modules.medialibrary.next.objects.asset.Asset

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Runs one of several suspend tasks, selected by caseId, on the given value.
suspend fun multiTaskSuspendLambda(caseId: Int, v: Any?): Any? {
    return when (caseId) {
        0 -> {
            // The index starts at 1 and is passed by reference, so the snapshot block shares one
            // counter rather than a copy. collectLatest cancels a collector block that is still
            // running when a newer snapshot arrives.
            val textFieldCoreNode = v as TextFieldCoreNode
            val index = Ref.IntRef()
            index.element = 1
            snapshotFlow(
                DispatchCallable(
                    textFieldCoreNode,
                    29,
                    index
                )
            ).collectLatest(
                CoroutineBlock(
                    textFieldCoreNode
                )::invoke
            )
        }

        1 -> {
            v as TimeoutNode
            // Suspends for the node's timeout first. If the coroutine is cancelled during the
            // delay, onTimeout is never called.
            delay(v.timeoutMillis)
            v.onTimeout()
        }

        // Errors from the bitmap block become part of the result instead of being rethrown. A
        // CodedException is kept as it is, a CodedError is rebuilt from its code, message and
        // cause, and anything else is wrapped as unexpected.
        2 -> try {
            val bitmap = (v as BitmapTask).block.invoke() as Bitmap
            BitmapResult(bitmap, null)
        } catch (e: Throwable) {
            BitmapResult(
                null,
                when (e) {
                    is CodedException -> e
                    is CodedError -> CodedException(e.code, e.message, e.cause)
                    else -> UnexpectedException(e)
                }
            )
        }

        3 -> {
            val store = v as PreferenceStore
            // An empty data store, or a flow that completes without emitting, yields an empty map
            // instead of null.
            store.dataStore.data.firstOrNull()?.asMap() ?: emptyMap<Any?, Any?>()
        }

        4 -> {
            // Success is returned as it is, while cancellation and failure are thrown as
            // exceptions. Any other outcome type raises an unexpected-state error.
            when (val r = (v as suspend () -> Any?).invoke() as OperationOutcome) {
                is OperationSucceeded -> r
                is OperationCanceled -> throw OperationCanceledException()
                is OperationFailed -> throw FailureException(18)
                else -> throw UnexpectedStateException(false)
            }
        }

        5 -> {
            val controller = v as SwipeController
            // When resetFirst is set, the state is stepped once before the target is read, so the
            // target comes from the stepped state.
            if (controller.resetFirst) {
                controller.state.applyStep(1)
            }
            val state = controller.state
            val animationSpec = controller.animationSpec
            // A current value of 0 picks the start offset and any other value picks the end
            // offset; the chosen offset then goes through coerceOffset.
            val target = state.coerceOffset(
                if (state.currentValue.intValue == 0) state.startOffset else state.endOffset
            )
            // The animation runs under the state's mutex with PreventUserInput priority, so
            // user-input mutations cannot interrupt it while it runs.
            state.mutex.mutate(
                MutatePriority.PreventUserInput,
                AnimateBlock(state, target, animationSpec, null, 1)
            )
            Unit
        }

        6 -> {
            // A null argument ends the task at once with Unit, without any delay.
            val host = v as DelayedActionHost?
                ?: return Unit
            // The action runs 300 ms later, and not at all if the coroutine is cancelled first.
            delay(300L)
            host.runDelayedAction()
        }

        7 -> {
            val buttonHideAnimation = v as HideAnimationState
            // Alpha animates to 1 only when the button is neither hidden nor suppressed. Either
            // flag fades it to 0 with the same spec.
            if (!buttonHideAnimation.isHidden && !buttonHideAnimation.isSuppressed) {
                buttonHideAnimation.alpha.animateTo(1.0f, buttonHideAnimation.animationSpec)
            } else {
                buttonHideAnimation.alpha.animateTo(0.0f, buttonHideAnimation.animationSpec)
            }
            Unit
        }

        8 -> {
            val viewModel = v as ObservingViewModel
            // The counter is shared by reference with the collector block for the whole
            // collection, which runs for as long as the observed flow keeps emitting.
            val ref = Ref.IntRef()
            viewModel.repository.observe().collect(
                CollectorBlock(
                    ref,
                    14,
                    viewModel
                )
            )
        }

        9 -> {
            (v as PendingAction)()
            Unit
        }

        10 -> {
            // Only the c property of the asset is passed on. A kind of 13 runs case 11 on it, and
            // any other kind runs case 12.
            val e = (v as Asset).c
            // Both variants run on the IO dispatcher; the kind picks the follow-up task.
            withContext(Dispatchers.IO) {
                val caseId = when (e.kind) {
                    13 -> 11
                    else -> 12
                }

                multiTaskSuspendLambda(caseId, e)
            }
            Unit
        }

        11 -> {
            val accessor = v as MediaAccessor
            // Case 11 passes the target URI to the primary handler. Case 12 below passes the
            // primary value, cast to a URI, to the secondary handler.
            val handler = accessor.primary as UriHandler
            handler.handle(accessor.target as Uri)
            Unit
        }

        12 -> {
            val accessor = v as MediaAccessor
            val handler = accessor.secondary as UriHandler
            handler.handle(accessor.primary as Uri)
            Unit
        }

        13 -> {
            val awaiter = v as CallbackAwaiter
            // Suspends until the listener resumes the continuation. On cancellation, the callback
            // receives the same listener instance that was added to the target.
            suspendCancellableCoroutine<Unit> { continuation ->
                val listener = ResumingListener(continuation, awaiter, awaiter)
                awaiter.target.addListener(listener)
                continuation.invokeOnCancellation(CancellationCallback(awaiter, 18, listener))
            }
            Unit
        }

        else -> (v as Deferred<*>).await()
    }
}

/** The task of [caseId] on [v] as a block that the coroutine builders launch. */
class MultiTaskSuspendLambda(private val v: Any?, completion: Any?, private val caseId: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and returns only after the selected task finishes, dropping any value the
     * task returns.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        multiTaskSuspendLambda(caseId, v)
    }
}
