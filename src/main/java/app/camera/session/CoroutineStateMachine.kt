/*
 * Runs one of many suspend blocks through a single continuation class, picked by the kind value
 * fixed at construction. invoke copies the machine through create with the caller's completion and
 * the receiver value, then drives the copy with invokeSuspend, whose when on kind chooses the
 * block. Each block is a label-driven state machine: before a suspending call it stores the locals
 * it still needs in arg1 to arg4, sets label to the resume point and returns COROUTINE_SUSPENDED
 * if the callee suspended; on resume it reads those slots back and continues after that call.
 * Kinds 17 to 28 run in private methods, kind 17 builds kind 16 machines as flow collectors, and
 * copyDirectory keeps its own frame object instead of these fields.
 */
package app.camera.session

import E.I0_2
import E.T_2
import E.X0_2
import E.c0
import E.g0_2
import E.j1_2
import E.o1_2
import L0.A1_2
import L0.C1_2
import Yk.Y_2
import Yk.Z_2
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.view.textclassifier.TextClassifier
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.runWorker
import expo.modules.imagemanipulator.ManipulateOptions
import expo.modules.securestore.SecureStoreOptions
import expo.modules.ui.icon.IconView
import expo.modules.ui.icon.Source
import fb.Z4_2
import fb.x5_2
import hb.S4_2
import hb.k5_2
import hb.m6_2
import hb.n6_2
import ib.M3_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

/**
 * Suspend block shared by several call sites: [kind] selects the block, [arg1]..[arg4] hold its
 * captured values and saved locals, and [label] is the resume point (for kind 25 it carries the
 * compression quality instead).
 */
@Suppress("UNCHECKED_CAST")
class CoroutineStateMachine : sj.i_2, Function2<Any?, Any?, Any?> {

    /**
     * Fixed for the life of the instance; create passes it on, so every copy made by invoke runs
     * the same block, except that any kind create does not list is copied as kind 29.
     */
    @JvmField
    val kind: Int

    @JvmField
    var arg1: Any? = null

    @JvmField
    var arg2: Any? = null

    @JvmField
    var arg3: Any? = null

    @JvmField
    var arg4: Any? = null

    /**
     * Starts at 0 for a fresh machine; each block writes it just before a suspending call and
     * switches on it when resumed, and a label value that a block does not expect ends in
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Used by create for kinds 1 and 2, whose block reads the owner back from arg1 as a g0_2
     * before calling into it.
     */
    constructor(owner: g0_2, completion: Continuation<Any?>?, first: Any?, second: Any?, third: Any?, kind: Int) : super(2, completion) {
        this.kind = kind
        arg1 = owner
        arg2 = first
        arg3 = second
        arg4 = third
    }

    /**
     * Kind 8 keeps the controller in arg4 so that arg1 to arg3 stay free; create puts the receiver
     * value into arg3, where the block reads its scope.
     */
    constructor(controller: C1_2, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 8
        arg4 = controller
    }

    /**
     * Kind 7 keeps the holder and the block in arg3 and arg4, leaving arg1 and arg2 for the saved
     * block and lock while the block waits; create stores the receiver in arg2.
     */
    constructor(holder: Rc.c_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 7
        arg3 = holder
        arg4 = block
    }

    /**
     * Kind 16 is built by startSharing as the collector of its command flow; create stores each
     * collected command in arg1, which the block reads as a Yk.V ordinal.
     */
    constructor(upstream: Yk.g_2, shared: Yk.L_2, initial: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 16
        arg2 = upstream
        arg3 = shared
        arg4 = initial
    }

    /**
     * Kind 17 is the entry point of startSharing; create rebuilds it without storing the receiver
     * value, since that block never reads one.
     */
    constructor(started: Z_2, upstream: Yk.g_2, shared: Yk.L_2, initial: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 17
        arg1 = started
        arg2 = upstream
        arg3 = shared
        arg4 = initial
    }

    /**
     * Kind 22 leaves arg4 empty; runWithProgress uses it to keep the collected flag across its
     * single suspension.
     */
    constructor(progressState: g.e_2, block: Function2<Any?, Any?, Any?>, progressHolder: O6.p_2, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 22
        arg1 = progressState
        arg2 = block
        arg3 = progressHolder
    }

    /**
     * Used for the kinds whose four captured values need no casts; create lists them explicitly
     * and also routes every unlisted kind here as kind 29.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        arg1 = first
        arg2 = second
        arg3 = third
        arg4 = fourth
    }

    /**
     * Leaves arg1 null; kinds 11, 13 and 23 fill it through create with the receiver value, while
     * kinds 6 and 21 use it only for values saved across a suspension.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        arg2 = second
        arg3 = third
        arg4 = fourth
    }

    /**
     * Kind 25 never suspends, so label is free to carry the compression quality; base64Result
     * receives the encoded text only when the options ask for base64.
     */
    constructor(path: String, options: ManipulateOptions, bitmap: Bitmap, quality: Int, base64Result: Ref.ObjectRef<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 25
        arg1 = path
        arg2 = options
        arg3 = bitmap
        label = quality
        arg4 = base64Result
    }

    /**
     * Kind 9 puts the receiver value into arg1 through create; the block later reuses arg1 for the
     * holder it installs into the shared AtomicReference.
     */
    constructor(factory: (Any?) -> Any?, current: AtomicReference<*>, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 9
        arg2 = factory
        arg3 = current
        arg4 = block
    }

    /**
     * Kind 26 leaves arg1 and arg2 free; classifyText uses them for the lock and the holder while
     * it waits.
     */
    constructor(holder: n1.r_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 26
        arg3 = holder
        arg4 = block
    }

    /**
     * Kind 0 keeps arg4 free for the submitted flag, which must survive the suspension while a
     * session is obtained.
     */
    constructor(completion: Continuation<Any?>?, pipeline: T_2, deferredResults: ArrayList<*>, requests: ArrayList<*>) : super(2, completion) {
        kind = 0
        arg1 = pipeline
        arg2 = deferredResults
        arg3 = requests
    }

    /**
     * Kind 5 stores the receiver value in arg2 through create; the block then uses arg1 and arg2
     * for its progress reference and scope across each suspension.
     */
    constructor(state: v1.Z_2, handler: E0.I_2, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 5
        arg3 = state
        arg4 = handler
    }

    /**
     * Rebuilds the machine from the captured slots with a new completion, so one captured instance
     * can be started many times, each run with its own label and saved locals; for kinds 5, 7, 8,
     * 9, 11, 13, 16 and 23 the value argument is also written into the slot that the block reads
     * as its receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> CoroutineStateMachine(continuation, arg1 as T_2, arg2 as ArrayList<*>, arg3 as ArrayList<*>)
            1, 2 -> CoroutineStateMachine(arg1 as g0_2, continuation, arg2, arg3, arg4, kind)
            3, 4, 10, 12, 14, 15, 18, 19, 20, 24, 27, 28 -> CoroutineStateMachine(arg1, arg2, arg3, arg4, continuation, kind)
            5 -> {
                val machine = CoroutineStateMachine(arg3 as v1.Z_2, arg4 as E0.I_2, continuation)
                machine.arg2 = value
                machine
            }
            6, 21 -> CoroutineStateMachine(arg2, arg3, arg4, continuation, kind)
            7 -> {
                val machine = CoroutineStateMachine(arg3 as Rc.c_2, arg4 as Function2<Any?, Any?, Any?>, continuation)
                machine.arg2 = value
                machine
            }
            8 -> {
                val machine = CoroutineStateMachine(arg4 as C1_2, continuation)
                machine.arg3 = value
                machine
            }
            9 -> {
                val machine = CoroutineStateMachine(arg2 as (Any?) -> Any?, arg3 as AtomicReference<*>, arg4 as Function2<Any?, Any?, Any?>, continuation)
                machine.arg1 = value
                machine
            }
            11, 13, 23 -> {
                val machine = CoroutineStateMachine(arg2, arg3, arg4, continuation, kind)
                machine.arg1 = value
                machine
            }
            16 -> {
                val machine = CoroutineStateMachine(arg2 as Yk.g_2, arg3 as Yk.L_2, arg4, continuation)
                machine.arg1 = value
                machine
            }
            17 -> CoroutineStateMachine(arg1 as Z_2, arg2 as Yk.g_2, arg3 as Yk.L_2, arg4, continuation)
            22 -> CoroutineStateMachine(arg1 as g.e_2, arg2 as Function2<Any?, Any?, Any?>, arg3 as O6.p_2, continuation)
            // Passes label through as the quality, so a copy compresses with the same quality the
            // original was built with.
            25 -> CoroutineStateMachine(arg1 as String, arg2 as ManipulateOptions, arg3 as Bitmap, label, arg4 as Ref.ObjectRef<Any?>, continuation)
            26 -> CoroutineStateMachine(arg3 as n1.r_2, arg4 as Function2<Any?, Any?, Any?>, continuation)
            else -> CoroutineStateMachine(arg1, arg2, arg3, arg4, continuation, 29)
        }
    }

    /**
     * The first argument becomes the receiver stored by create and the second the completion; the
     * copy, not this instance, runs, so this instance keeps label 0 and its captured values for
     * later calls.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val machine = create(p1, p2 as Continuation<*>) as CoroutineStateMachine
        return when (kind) {
            // these blocks never complete normally
            5, 23 -> {
                machine.invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            // saveBitmap finishes without suspending, so its return value is dropped and Unit is
            // returned directly.
            25 -> {
                val unit = Unit
                machine.invokeSuspend(unit)
                unit
            }
            else -> machine.invokeSuspend(Unit)
        }
    }

    /**
     * Every branch starts by reading label into state, so a resumed call skips straight past the
     * suspension that was in progress; the result argument carries the value the suspended callee
     * produced.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val unit: Any = Unit
        val suspended = COROUTINE_SUSPENDED
        val state = label
        when (kind) {
            0 -> {
                val deferredResults = arg2 as ArrayList<*>
                val pipeline = arg1 as T_2
                val requests = arg3 as ArrayList<*>
                // States 0 and 1 share the session-handling code below; state 1 re-enters it with
                // the session that was produced after the earlier suspension.
                if (state == 0 || state == 1) {
                    try {
                        val submitted: Ref.BooleanRef
                        val session: Any?
                        if (state == 1) {
                            // The flag was stored in arg4 before suspending, because local
                            // variables do not survive the return of COROUTINE_SUSPENDED.
                            submitted = arg4 as Ref.BooleanRef
                            fb.O_2.c(result)
                            session = result
                        } else {
                            fb.O_2.c(result)
                            if (x5_2.e("CXCP")) {
                                Log.d("CXCP", "CapturePipeline#submitRequestInternal: Acquiring session for submitting requests")
                            }
                            // The flag is created before the suspension so that the state 1 path
                            // can read the same object back from arg4.
                            submitted = Ref.BooleanRef()
                            val sessionLock = pipeline.i.a()
                            arg4 = submitted
                            label = 1
                            session = sessionLock.d(this)
                            if (session === suspended) return suspended
                        }
                        // The session is treated as an AutoCloseable, and k5_2.a is called with it
                        // on both paths: with the failure before rethrowing, or with null once the
                        // requests were handed over.
                        val closeable = session as AutoCloseable
                        try {
                            val graphSession = closeable as L.c_2
                            // When cd.c_2.b reports true for the request list, graphSession.q()
                            // runs before the requests are submitted, and only then does the
                            // machine go on to wait on the deferred results.
                            submitted.element = cd.c_2.b(requests)
                            if (submitted.element) {
                                graphSession.q()
                            }
                            if (x5_2.e("CXCP")) {
                                Log.d("CXCP", "CapturePipeline#submitRequestInternal: Submitting " + requests)
                            }
                            graphSession.s(requests)
                        } catch (t: Throwable) {
                            k5_2.a(closeable, t)
                            throw t
                        }
                        k5_2.a(closeable, null)
                        // With the flag false the block ends here with Unit, skipping the waits in
                        // states 2 and 3.
                        if (!submitted.element) return unit
                    } catch (e: CancellationException) {
                        // A CancellationException while the session is obtained or used is not
                        // rethrown: each deferred result is given an error object carrying the
                        // camera-closed message and the block returns Unit.
                        if (x5_2.g()) {
                            Log.i("CXCP", "CapturePipeline#submitRequestInternal: CameraGraph.Session could not be acquired, requests may need re-submission")
                        }
                        for (deferred in deferredResults) {
                            (deferred as Vk.r_2).m0(O.b0_2(3, "Capture request is cancelled because camera is closed", null))
                        }
                        return unit
                    }
                    // The flag is no longer read after this point, so arg4 is cleared before the
                    // next suspension.
                    arg4 = null
                    label = 2
                    // State 2 is resumed after Vk.B_2.y has been applied to the list of deferred
                    // results; only then is the completer taken from the pipeline.
                    if (Vk.B_2.y(deferredResults, this) === suspended) return suspended
                } else if (state == 2) {
                    fb.O_2.c(result)
                } else if (state == 3) {
                    fb.O_2.c(result)
                    return unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached from state 0 or 1 after the wait on the deferred results returns at
                // once, or from state 2 after it resumes; state 3 then just returns Unit.
                val completer = pipeline.k.value as o1_2
                label = 3
                val completed = completer.a(this)
                return if (completed === suspended) suspended else unit
            }
            1 -> {
                // Kind 1 has one suspension; the value resumed into state 1 is returned as the
                // block's result unchanged.
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fb.O_2.c(result)
                    return result
                }
                fb.O_2.c(result)
                // The three captured values are cast to the types g0_2.n(owner).k expects, a map,
                // an X0_2 and a U.W_2, and the call returns an object whose N is then awaited.
                val deferred = g0_2.n(arg1 as g0_2).k(arg2 as Map<*, *>, arg3 as X0_2, arg4 as U.W_2)
                label = 1
                // The call's return value goes straight back to the caller, whether it is the
                // result or COROUTINE_SUSPENDED.
                return deferred.N(this)
            }
            2 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fb.O_2.c(result)
                    return result
                }
                fb.O_2.c(result)
                // Same shape as kind 1, but the owner's b receives three lists and the returned
                // object is cast to Vk.r_2 before t is called on it.
                val deferred = g0_2.n(arg1 as g0_2).b(arg2 as List<*>, arg3 as List<*>, arg4 as List<*>)
                label = 1
                return (deferred as Vk.r_2).t(this)
            }
            3 -> {
                // Two suspensions in a row: state 1 resumes with the object from j1_2.n, state 2
                // after N on that object, and the block's own result is Unit either way.
                val deferred: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        fb.O_2.c(result)
                        return unit
                    }
                    fb.O_2.c(result)
                    deferred = result
                } else {
                    fb.O_2.c(result)
                    label = 1
                    deferred = j1_2.n(arg1 as j1_2, arg2 as X0_2, arg3 as Map<*, *>, arg4 as U.W_2, this)
                    if (deferred === suspended) return suspended
                }
                label = 2
                return if ((deferred as Vk.E_2).N(this) !== suspended) unit else suspended
            }
            4 -> {
                val stateHolder = arg2 as E0.c_2
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fb.O_2.c(result)
                } else {
                    fb.O_2.c(result)
                    // If arg1 already equals the current value of stateHolder.e, the block returns
                    // Unit before any call, and the callback in arg4 is not invoked.
                    if (arg1 == stateHolder.e.value) return unit
                    val target = arg1
                    val current = (arg3 as v1.Z_2).value as E0.j_2
                    label = 1
                    // The stateHolder, the target value and the current E0.j_2 read from the arg3
                    // state are handed to E0.c_2.b; state 1 resumes after it.
                    if (E0.c_2.b(stateHolder, target, current, null, this, 12) === suspended) return suspended
                }
                // The arg4 state may hold null; then no callback runs, otherwise it receives
                // stateHolder.d() once the update above has returned.
                val onChanged = (arg4 as v1.Z_2).value as ((Any?) -> Any?)?
                onChanged?.invoke(stateHolder.d())
                return unit
            }
            5 -> {
                val progress: Ref.FloatRef
                val scope: Vk.z_2
                // State 1 resumes after a frame task and state 2 after waiting on the active flow;
                // both restore progress and scope from arg1 and arg2.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        progress = arg1 as Ref.FloatRef
                        scope = arg2 as Vk.z_2
                        fb.O_2.c(result)
                    } else {
                        progress = arg1 as Ref.FloatRef
                        scope = arg2 as Vk.z_2
                        fb.O_2.c(result)
                        // A progress of 0.0f after a frame makes the block wait on a flow built
                        // from the scope until E0.H_2 accepts a value, before looping again.
                        if (progress.element == 0.0f) {
                            val activeFlow = v1.f_2.C(B.b_2(7, scope))
                            val predicate = E0.H_2(2, null)
                            arg2 = scope
                            arg1 = progress
                            label = 2
                            if (Yk.j_2.p(activeFlow, predicate, this) === suspended) return suspended
                        }
                    }
                } else {
                    fb.O_2.c(result)
                    scope = arg2 as Vk.z_2
                    // Progress starts at 1.0f, so the first pass goes straight to a frame task
                    // without waiting on the flow.
                    progress = Ref.FloatRef()
                    progress.element = 1.0f
                }
                // Each pass builds a frame task from the two captured states, the progress
                // reference and the scope, and the loop exits only by returning
                // COROUTINE_SUSPENDED.
                while (true) {
                    val frameTask = I0_2(arg3 as v1.Z_2, arg4 as E0.I_2, progress, scope, 2)
                    arg2 = scope
                    arg1 = progress
                    label = 1
                    if (context[n2.v0_2.b] != null) {
                        throw ClassCastException()
                    }
                    if (v1.f_2.r(context).a(frameTask, this) === suspended) break
                    if (progress.element == 0.0f) {
                        val activeFlow = v1.f_2.C(B.b_2(7, scope))
                        val predicate = E0.H_2(2, null)
                        arg2 = scope
                        arg1 = progress
                        label = 2
                        if (Yk.j_2.p(activeFlow, predicate, this) === suspended) break
                    }
                }
                return suspended
            }
            6 -> {
                val cameraId = arg3 as String
                val device: I.i_2
                val openState: Any?
                if (state == 2) {
                    device = arg1 as I.i_2
                    fb.O_2.c(result)
                    openState = result
                } else {
                    val opened: Any?
                    if (state == 1) {
                        fb.O_2.c(result)
                        opened = result
                    } else if (state == 0) {
                        fb.O_2.c(result)
                        val opener = arg2 as I.i1_2
                        val options = arg4 as I.Y_2
                        label = 1
                        // Asks the opener to open the camera named by cameraId with the captured
                        // options; state 1 resumes with the I.M0_2 it produces.
                        opened = opener.b(cameraId, options, G0.t_2(7), this)
                        if (opened === suspended) return suspended
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val openedDevice = (opened as I.M0_2).a
                    // A null device in the open result is logged as a failure and yields I.v_2
                    // with two nulls, without waiting on any camera state.
                    if (openedDevice == null) {
                        Log.e("CXCP", "Failed to open " + H.o.b(cameraId) + "!")
                        return I.v_2(null, null)
                    }
                    device = openedDevice
                    // The device's state flow is waited on until the I.a_2 predicate matches a
                    // value; the device is saved in arg1 so state 2 can still return it.
                    val states = device.u
                    val predicate = I.a_2(2, 3, null)
                    arg1 = device
                    label = 2
                    openState = Yk.j_2.p(states, predicate, this)
                    if (openState === suspended) return suspended
                }
                val cameraState = openState as I.k0_2
                // Only an I.n0_2 state counts as opened; the result then pairs that state's a with
                // the device, and every other state yields I.v_2 with two nulls.
                return if (cameraState is I.n0_2) {
                    Log.i("CXCP", H.o.b(cameraId) + " opened successfully.")
                    I.v_2(cameraState.a, device)
                } else {
                    Log.e("CXCP", "Failed to open " + H.o.b(cameraId) + "!")
                    I.v_2(null, null)
                }
            }
            7 -> {
                // States 1 and 2 run after the mutex call below; from that point el.d_2.a is
                // called on the lock on every exit, normal or failing.
                if (state != 0) {
                    val lock: el.a_2
                    if (state != 1) {
                        if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        lock = arg2 as el.a_2
                        try {
                            fb.O_2.c(result)
                        } catch (t: Throwable) {
                            el.d_2.a(lock)
                            throw t
                        }
                    } else {
                        val block = arg1 as Function2<Any?, Any?, Any?>
                        lock = arg2 as el.a_2
                        fb.O_2.c(result)
                        // arg1 is cleared before running the block, so the machine no longer keeps
                        // the block in a slot once it has been started.
                        val outcome = try {
                            arg2 = lock
                            arg1 = null
                            label = 2
                            Vk.B_2.k(block, this)
                        } catch (t: Throwable) {
                            el.d_2.a(lock)
                            throw t
                        }
                        if (outcome === suspended) return suspended
                    }
                    el.d_2.a(lock)
                    return unit
                }
                // State 0 never continues inline: after the mutex call it either waits for a
                // resume or resumes itself, and the block runs from state 1.
                fb.O_2.c(result)
                Vk.B_2.m(arg2 as Vk.z_2)
                val mutex = (arg3 as Rc.c_2).b as el.c_2
                val block = arg4
                arg2 = mutex
                arg1 = block
                label = 1
                // If Z4_2.e did not suspend, the machine resumes its own intercepted continuation
                // with Unit, so state 1 runs through the normal resume path instead of directly
                // here.
                if (Z4_2.e(K.f_2.a, mutex, this) !== COROUTINE_SUSPENDED) {
                    Z4_2.d(this).resumeWith(Result.success(unit))
                }
                return suspended
            }
            8 -> {
                val controller = arg4 as C1_2
                val scope: Vk.z_2
                // The receiver scope is in arg3 for state 0; the later states read it back from
                // the same slot because it is written there before each suspension.
                if (state == 0) {
                    fb.O_2.c(result)
                    scope = arg3 as Vk.z_2
                } else if (state == 1) {
                    val node = arg2 as L0.m1_2
                    val owner = arg1 as C1_2
                    scope = arg3 as Vk.z_2
                    try {
                        fb.O_2.c(result)
                        // State 1 resumes with an event from controller.f; it is passed on to
                        // C1_2.E together with the owner and node saved in arg1 and arg2.
                        val event = result as A1_2
                        arg3 = scope
                        arg1 = null
                        arg2 = null
                        label = 2
                        if (C1_2.E(owner, node, event, this) === suspended) return suspended
                    } catch (t: Throwable) {
                        // controller.g is reset to null on every way out of this block, including
                        // failures at any state, and on the normal end below.
                        controller.g = null
                        throw t
                    }
                } else if (state == 2) {
                    scope = arg3 as Vk.z_2
                    try {
                        fb.O_2.c(result)
                    } catch (t: Throwable) {
                        controller.g = null
                        throw t
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // The loop keeps going only while Vk.B_2.x accepts the scope's coroutine
                    // context, so cancelling the scope ends it after the current event.
                    while (Vk.B_2.x(scope.coroutineContext)) {
                        val node = controller.b as L0.m1_2
                        val events = controller.f
                        arg3 = scope
                        arg1 = controller
                        arg2 = node
                        label = 1
                        // Controller and node are saved only across this receive; they are cleared
                        // before C1_2.E, because state 2 needs only the scope.
                        val received = events.n(this)
                        if (received === suspended) return suspended
                        val event = received as A1_2
                        arg3 = scope
                        arg1 = null
                        arg2 = null
                        label = 2
                        if (C1_2.E(controller, node, event, this) === suspended) return suspended
                    }
                } catch (t: Throwable) {
                    controller.g = null
                    throw t
                }
                controller.g = null
                return unit
            }
            9 -> {
                val current = arg3 as AtomicReference<Any?>
                val holder: L1.u_2
                if (state == 0) {
                    fb.O_2.c(result)
                    val scope = arg1 as Vk.z_2
                    // The new holder pairs the job obtained from the receiver scope's context with
                    // the value the factory builds for that scope.
                    holder = L1.u_2(Vk.B_2.s(scope.coroutineContext), (arg2 as (Any?) -> Any?).invoke(scope))
                    // getAndSet publishes the new holder before the old one is waited on, so a
                    // later call sees this holder as its own previous one.
                    val previous = current.getAndSet(holder) as L1.u_2?
                    if (previous != null) {
                        // When another holder was installed before, its job a is waited on first,
                        // so the new block starts only after Vk.B_2.j on that job returns.
                        val previousJob = previous.a
                        arg1 = holder
                        label = 1
                        if (Vk.B_2.j(previousJob, this) === suspended) return suspended
                    }
                } else if (state == 1 || state == 2) {
                    holder = arg1 as L1.u_2
                    if (state == 1) {
                        fb.O_2.c(result)
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // State 2 resumes with the block's result; states 0 and 1 start the block with the
                // holder's value b, saving the holder in arg1 first.
                val outcome = try {
                    if (state == 2) {
                        fb.O_2.c(result)
                        result
                    } else {
                        val block = arg4 as Function2<Any?, Any?, Any?>
                        val argument = holder.b
                        arg1 = holder
                        label = 2
                        val invoked = block.invoke(argument, this)
                        if (invoked === suspended) return suspended
                        invoked
                    }
                } catch (t: Throwable) {
                    // clear the reference unless another holder has replaced it
                    while (!current.compareAndSet(holder, null) && current.get() === holder) {
                    }
                    throw t
                }
                // Same clearing after a normal finish; it stops once the reference was reset or
                // now holds a different holder, so a newer call's holder is never cleared.
                while (!current.compareAndSet(holder, null) && current.get() === holder) {
                }
                return outcome
            }
            10 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fb.O_2.c(result)
                } else {
                    fb.O_2.c(result)
                    val store = arg1 as Rh.k_2
                    val key = arg2 as String
                    val value = arg3 as String
                    val options = arg4 as SecureStoreOptions
                    label = 1
                    // Key, value and SecureStoreOptions go to the store's l with false as its
                    // fourth argument; the block returns Unit after state 1 resumes.
                    if (store.l(key, value, options, false, this) === suspended) return suspended
                }
                return unit
            }
            11 -> {
                val dest = arg3 as Uf.g_2
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fb.O_2.c(result)
                } else {
                    fb.O_2.c(result)
                    val scope = arg1 as Vk.z_2
                    // Both checks run before any copying, so passing a file for either side fails
                    // with IllegalArgumentException and nothing is created.
                    if (!(arg2 as Uf.g_2).isDirectory) {
                        throw IllegalArgumentException("Source must be directory")
                    }
                    if (!dest.isDirectory) {
                        throw IllegalArgumentException("Dest must be directory")
                    }
                    // el.i_2 is built with 4, which copyDirectory reads back as the permit count
                    // that caps the number of file copies started and not yet finished.
                    val semaphore = el.i_2(4)
                    val onCopy = arg4 as Function2<Any?, Any?, Any?>
                    val source = arg2 as Uf.g_2
                    label = 1
                    if (copyDirectory(semaphore, scope, onCopy, source, dest, this) === suspended) return suspended
                }
                return unit
            }
            12 -> {
                val workSpecId = (arg2 as W5.o).c
                val worker = arg1 as N5.s_2
                val info: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        fb.O_2.c(result)
                        return result
                    }
                    fb.O_2.c(result)
                    info = result
                } else {
                    fb.O_2.c(result)
                    // The future from worker.a() is awaited through O5.F_2.a; state 1 resumes with
                    // its value, which may be null.
                    val infoFuture = worker.a()
                    label = 1
                    info = O5.F_2.a(infoFuture, worker, this)
                    if (info === suspended) return suspended
                }
                // A null ForegroundInfo ends the block with an IllegalStateException whose message
                // names the work spec id.
                val foregroundInfo = info as N5.l_2?
                    ?: throw IllegalStateException(
                        Y3.g_2.n("Worker was marked important (", workSpecId, ") but did not provide ForegroundInfo")
                    )
                val tag = X5.o.a
                N5.t_2.e().a(tag, "Updating notification for " + workSpecId)
                val updater = arg3 as X5.p_2
                val appContext = arg4 as Context
                val id: UUID = worker.b.a
                val executor = updater.a.a
                // The notification update is wrapped in a task, run on the updater's executor and
                // awaited through tb.b_2.a; its result is returned as is in state 2.
                val task = E0.J_2(updater, id, foregroundInfo, appContext, 3)
                val future = gb.q_2.a(Dc.d_2(executor, 7, task))
                label = 2
                return tb.b_2.a(future, this)
            }
            13 -> {
                val params = arg2 as Map<*, *>
                val promise = arg3 as wg.m_2
                val module = arg4 as Yf.o
                val launched: Any?
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // Every failure in this kind is logged with the ExpoIap tag and rejects the
                    // promise with df.c0.e, and the block then returns Unit instead of throwing.
                    launched = try {
                        fb.O_2.c(result)
                        result
                    } catch (e: Exception) {
                        Y3.g_2.r("launchExternalLinkAndroid failed: ", e.localizedMessage, "ExpoIap", e)
                        promise.reject(df.c0.e, e.message, e)
                        return unit
                    }
                } else {
                    fb.O_2.c(result)
                    val activityResult: Any? = try {
                        // A throw from Yf.o.a is handed to fb.O_2.a, whose value then stands in
                        // for the activity result; an Exception thrown from it rejects the promise
                        // here.
                        Yf.o.a(module)
                    } catch (t: Throwable) {
                        try {
                            fb.O_2.a(t)
                        } catch (e: Exception) {
                            Y3.g_2.r("launchExternalLinkAndroid failed: ", e.localizedMessage, "ExpoIap", e)
                            promise.reject(df.c0.e, e.message, e)
                            return unit
                        }
                    }
                    launched = try {
                        // A failure found in the activity result is logged but does not stop the
                        // call; the lj.i_2 check below then treats that result as no activity.
                        val failure = lj.j_2.a(activityResult)
                        if (failure != null) {
                            Log.e("ExpoIap", "launchExternalLinkAndroid activity failed: " + failure.localizedMessage, failure)
                        }
                        val activity = (if (activityResult is lj.i_2) null else activityResult) as Activity?
                        if (activity == null) {
                            promise.reject(df.c0.e, "Activity not available", null)
                            return unit
                        }
                        // The parameters are read from the map with safe casts, so a missing key
                        // or a value that is not a String is handled like an absent value.
                        val program = params["billingProgram"] as? String
                        val launchMode = params["launchMode"] as? String ?: "unspecified"
                        val linkType = params["linkType"] as? String ?: "unspecified"
                        val linkUri = params["linkUri"] as? String
                        // billingProgram must be present and must pass the Sk.n.D check; otherwise
                        // the promise is rejected with app.bridge.F_2.e before anything is
                        // launched.
                        if (program == null || Sk.n.D(program)) {
                            promise.reject(app.bridge.F_2.e, "`billingProgram` is a required parameter.", null)
                            return unit
                        }
                        if (linkUri == null || Sk.n.D(linkUri)) {
                            promise.reject(app.bridge.F_2.e, "`linkUri` is a required and non-empty parameter.", null)
                            return unit
                        }
                        // Unknown strings fall back to Unspecified; for example launchMode
                        // "caller-will-launch-link" maps to CallerWillLaunchLink, while the
                        // default "unspecified" or any other value maps to Unspecified.
                        val linkParams = df.z_2(
                            Yf.o.b(module, program),
                            if (launchMode == "launch-in-external-browser-or-app") df.o.LaunchInExternalBrowserOrApp
                            else if (launchMode == "caller-will-launch-link") df.o.CallerWillLaunchLink
                            else df.o.Unspecified,
                            if (linkType == "link-to-digital-content-offer") df.p_2.LinkToDigitalContentOffer
                            else if (linkType == "link-to-app-download") df.p_2.LinkToAppDownload
                            else df.p_2.Unspecified,
                            linkUri
                        )
                        val billingHolder = module.d.value as ff.h_2
                        label = 1
                        val billing = billingHolder.a
                        // The billing client and link parameters go into Xk.r_2, run through
                        // Vk.B_2.K with cl.d_2.c; state 1 resumes with its result.
                        val outcome = Vk.B_2.K(cl.d_2.c, Xk.r_2(billing, linkParams, activity, null, 8), this)
                        if (outcome === suspended) return suspended
                        outcome
                    } catch (e: Exception) {
                        Y3.g_2.r("launchExternalLinkAndroid failed: ", e.localizedMessage, "ExpoIap", e)
                        promise.reject(df.c0.e, e.message, e)
                        return unit
                    }
                }
                try {
                    // A result that is not a Boolean throws here and is turned into a rejection by
                    // the catch below.
                    val launchedValue = launched as Boolean
                    n6_2.b("launchExternalLinkAndroid", launchedValue)
                    promise.a(launchedValue)
                    return unit
                } catch (e: Exception) {
                    Y3.g_2.r("launchExternalLinkAndroid failed: ", e.localizedMessage, "ExpoIap", e)
                    promise.reject(df.c0.e, e.message, e)
                    return unit
                }
            }
            14 -> {
                val promise = arg4 as wg.m_2
                val fetched: Any?
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fetched = try {
                        fb.O_2.c(result)
                        result
                    } catch (e: Exception) {
                        Y3.g_2.r("fetchProducts failed: ", e.localizedMessage, "ExpoIap", e)
                        promise.reject(df.Y_2.j, e.message, null)
                        return unit
                    }
                } else {
                    fb.O_2.c(result)
                    fetched = try {
                        // The product type is derived from the first captured string and the
                        // requested ids from the array in arg2; both are combined into one
                        // request.
                        val productType = m6_2.b(arg1 as String)
                        val request = app.bridge.J0_2(mj.l_2.T(arg2 as Array<String>), productType)
                        val fetchProducts = (arg3 as Yf.o).c().q
                        label = 1
                        val outcome = fetchProducts.invoke(request, this)
                        if (outcome === suspended) return suspended
                        outcome
                    } catch (e: Exception) {
                        Y3.g_2.r("fetchProducts failed: ", e.localizedMessage, "ExpoIap", e)
                        promise.reject(df.Y_2.j, e.message, null)
                        return unit
                    }
                }
                // Only df.s_2 and df.t_2 results are mapped, each item through its own conversion;
                // any other result resolves the promise with mj.u_2.a.
                val products: List<*> = try {
                    val productResult = fetched as df.q_2
                    if (productResult is df.s_2) {
                        val items = productResult.a
                        // mj.o.o(items, 10) gives the initial capacity of the mapped list, which
                        // then gets exactly one entry per item.
                        val mapped = ArrayList<Any?>(mj.o.o(items, 10))
                        for (item in items as Iterable<*>) {
                            mapped.add((item as app.bridge.D0_2).b())
                        }
                        mapped
                    } else if (productResult is df.t_2) {
                        val items = productResult.a
                        val mapped = ArrayList<Any?>(mj.o.o(items, 10))
                        for (item in items as Iterable<*>) {
                            mapped.add((item as app.bridge.L0_2).a())
                        }
                        mapped
                    } else {
                        mj.u_2.a
                    }
                } catch (e: Exception) {
                    Y3.g_2.r("fetchProducts failed: ", e.localizedMessage, "ExpoIap", e)
                    promise.reject(df.Y_2.j, e.message, null)
                    return unit
                }
                try {
                    n6_2.b("fetchProducts", products)
                    // A failure while logging or resolving still rejects the promise, with
                    // df.Y_2.j and no cause attached.
                    promise.f(products)
                    return unit
                } catch (e: Exception) {
                    Y3.g_2.r("fetchProducts failed: ", e.localizedMessage, "ExpoIap", e)
                    promise.reject(df.Y_2.j, e.message, null)
                    return unit
                }
            }
            15 -> {
                val promise = arg4 as wg.m_2
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        fb.O_2.c(result)
                    } catch (e: Exception) {
                        Y3.g_2.r("deepLinkToSubscriptionsAndroid failed: ", e.localizedMessage, "ExpoIap", e)
                        promise.reject(df.c0.e, e.message, null)
                        return unit
                    }
                } else {
                    fb.O_2.c(result)
                    try {
                        val deepLink = (arg1 as Yf.o).c().x
                        // The two captured strings become a df.h_2 passed to the module's
                        // deep-link function x; its result is not read.
                        val options = df.h_2(arg2 as String, arg3 as String)
                        label = 1
                        deepLink.invoke(options, this)
                        if (unit === suspended) return suspended
                    } catch (e: Exception) {
                        Y3.g_2.r("deepLinkToSubscriptionsAndroid failed: ", e.localizedMessage, "ExpoIap", e)
                        promise.reject(df.c0.e, e.message, null)
                        return unit
                    }
                }
                try {
                    n6_2.b("deepLinkToSubscriptionsAndroid", true)
                    // On success the promise is resolved with null; every failure in this kind
                    // rejects it with df.c0.e instead.
                    promise.resolve(null as Any?)
                    return unit
                } catch (e: Exception) {
                    Y3.g_2.r("deepLinkToSubscriptionsAndroid failed: ", e.localizedMessage, "ExpoIap", e)
                    promise.reject(df.c0.e, e.message, null)
                    return unit
                }
            }
            16 -> {
                val shared = arg3 as Zk.b_2
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fb.O_2.c(result)
                } else {
                    fb.O_2.c(result)
                    // The command ordinal picks the action: 0 collects the upstream into the
                    // shared flow, 1 does nothing, 2 acts on the initial value, and any other
                    // ordinal throws NoWhenBranchMatchedException.
                    val ordinal = (arg1 as Yk.V).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) throw NoWhenBranchMatchedException()
                            // The marker Yk.j_2.c selects shared.d(); any other initial value is
                            // passed to shared.f.
                            val initial = arg4
                            if (initial === Yk.j_2.c) {
                                (shared as Yk.L_2).d()
                            } else {
                                (shared as Yk.L_2).f(initial)
                            }
                        }
                    } else {
                        val upstream = arg2 as Yk.g_2
                        label = 1
                        // Collecting can take the whole life of the upstream; state 1 resumes only
                        // when it ends.
                        if (upstream.a(shared as Yk.h_2, this) === suspended) return suspended
                    }
                }
                return unit
            }
            // Kinds 17 to 28 each delegate to one private method that keeps its own states in the
            // same label and arg slots.
            17 -> return startSharing(result)
            18 -> return trackConstraints(result)
            19 -> return runConstrainedWork(result)
            20 -> return loadIcon(result)
            21 -> return finishPurchase(result)
            22 -> return runWithProgress(result)
            23 -> return awaitPointerInput(result)
            24 -> return detectGestures(result)
            25 -> return saveBitmap(result)
            26 -> return classifyText(result)
            27 -> return runRecomposer(result)
            28 -> return prepareAsset(result)
            else -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    fb.O_2.c(result)
                } else {
                    fb.O_2.c(result)
                    val node = arg1 as R0.D_2
                    val handler = arg2 as (Any?) -> Any?
                    val target = arg3 as r1.E_2
                    val extra = arg4 as Gj.e_2
                    label = 1
                    // Waits on the flow built by v1.f_2.C from R0.e_2(node, 1), passing a G0.J_2
                    // built from all four captured values; state 1 resumes after that and returns
                    // Unit.
                    val awaited = v1.f_2.C(R0.e_2(node, 1)).a(G0.J_2(node, handler, target, extra, 4), this)
                    if (awaited === suspended) return suspended
                }
                return unit
            }
        }
    }

    /**
     * Chooses how to start forwarding the upstream into the shared flow from the captured start
     * strategy; labels 1, 3 and 4 mark the three collection paths and label 2 a wait before
     * collecting.
     */
    private fun startSharing(result: Any?): Any? {
        val upstream = arg2 as Yk.g_2
        val shared = arg3 as Zk.b_2
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state == 1) {
                fb.O_2.c(result)
                return Unit
            }
            if (state != 2) {
                if (state != 3 && state != 4) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                fb.O_2.c(result)
                return Unit
            }
            fb.O_2.c(result)
        } else {
            fb.O_2.c(result)
            val started = arg1 as Z_2
            // For Yk.W_2.a the upstream is collected at once and the block ends as soon as that
            // collection does.
            if (started === Yk.W_2.a) {
                label = 1
                if (upstream.a(shared as Yk.h_2, this) === suspended) return suspended
                return Unit
            }
            // Any strategy other than Yk.W_2.a and Yk.W_2.b is asked for commands driven by the
            // subscription flow, and those commands decide when collection starts.
            if (started !== Yk.W_2.b) {
                val subscriptions = shared.i()
                val commands = Y_2(started, null)
                // The command flow is run in EmptyCoroutineContext with SUSPEND as its overflow
                // setting, and the two Yk.j_2.l passes wrap the result before it is collected.
                val commandFlow = Zk.j_2(commands, subscriptions, EmptyCoroutineContext, -2, Xk.a_2.SUSPEND)
                val distinctCommands = Yk.j_2.l(Yk.j_2.l(Yk.v_2(commandFlow, I.a_2(2, 4, null), 0)))
                val initial = arg4
                // A kind 16 machine handles each command, starting the upstream, doing nothing or
                // acting on the initial value, as its ordinal decides.
                val collector = CoroutineStateMachine(upstream, shared as Yk.L_2, initial, null)
                label = 4
                if (Yk.j_2.j(distinctCommands, collector, this) === suspended) return suspended
                return Unit
            }
            // For Yk.W_2.b the block first waits until the I.s0_2 predicate accepts a value of the
            // subscription flow, then falls through to collect with label 3.
            val subscriptions = shared.i()
            val predicate = I.s0_2(2, 1, null)
            label = 2
            if (Yk.j_2.p(subscriptions, predicate, this) === suspended) return suspended
        }
        label = 3
        if (upstream.a(shared as Yk.h_2, this) === suspended) return suspended
        return Unit
    }

    /**
     * The tracker and work spec are handed to Z5.f_2.a; its numeric result is stored in the
     * AtomicInteger before the future in arg4 is cancelled with true.
     */
    private fun trackConstraints(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var value = result
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            fb.O_2.c(result)
        } else {
            fb.O_2.c(result)
            val tracker = arg1 as S5.l_2
            val workSpec = arg2 as W5.o
            label = 1
            value = Z5.f_2.a(tracker, workSpec, this)
            if (value === suspended) return suspended
        }
        // The result is taken as any Number and narrowed with toInt, so a non-numeric value ends
        // in ClassCastException before the counter is set.
        val intValue = (value as Number).toInt()
        (arg3 as AtomicInteger).set(intValue)
        (arg4 as fc.w_2).cancel(true)
        return Unit
    }

    /**
     * Starts runWorker with the worker, delegate, tracker and work spec; state 1 returns
     * runWorker's result unchanged.
     */
    private fun runConstrainedWork(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            fb.O_2.c(result)
            return result
        }
        fb.O_2.c(result)
        val worker = arg1 as ConstraintTrackingWorker
        val delegate = arg2 as N5.s_2
        val tracker = arg3 as S5.l_2
        val workSpec = arg4 as W5.o
        label = 1
        return runWorker(worker, delegate, tracker, workSpec, this)
    }

    /**
     * Loads the icon for a Source and puts the two parts of the loaded result into two Compose
     * states; failures propagate to the caller.
     */
    private fun loadIcon(result: Any?): Any? {
        val view = arg2 as IconView
        val secondState = arg4 as v1.Z_2
        val firstState = arg3 as v1.Z_2
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            fb.O_2.c(result)
            val loaded = result as ci.e_2
            IconView.`Content$lambda$4`(firstState, loaded.a)
            IconView.`Content$lambda$7`(secondState, loaded.b)
        } else {
            fb.O_2.c(result)
            // Both states are set to null before loading, so the view shows no previous icon while
            // the new one is fetched or when no URI resolves.
            IconView.`Content$lambda$4`(firstState, null)
            IconView.`Content$lambda$7`(secondState, null)
            val source = arg1 as Source?
            val uri = if (source != null) view.resolveUri(source) else null
            // A null source or a source that resolves to no URI leaves both states null and ends
            // without suspending.
            if (uri != null) {
                val loader = view.iconLoader
                label = 1
                // Bi.e_2 runs with the uri and the view's loader through Vk.B_2.K with cl.d_2.c;
                // part a goes to the first state and part b to the second, in this path and after
                // a resume.
                val fetched = Vk.B_2.K(cl.d_2.c, Bi.e_2(uri, loader, null, 21), this)
                if (fetched === suspended) return suspended
                val loaded = fetched as ci.e_2
                IconView.`Content$lambda$4`(firstState, loaded.a)
                IconView.`Content$lambda$7`(secondState, loaded.b)
            }
        }
        return Unit
    }

    /**
     * Finishes a purchase through the client in arg2, choosing one of two client calls by the flag
     * in arg4; a result whose code a is not 0 is thrown as app.bridge.V.
     */
    private fun finishPurchase(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val billingResult: i6.p_2
        if (state == 0) {
            fb.O_2.c(result)
            // A missing client or one for which z() is false both end with the same
            // app.bridge.P_2.b before any request is built.
            val client = (arg2 as df.x0_2).c ?: throw app.bridge.P_2.b
            if (!client.z()) {
                throw app.bridge.P_2.b
            }
            // A null token becomes the empty string and then fails the Sk.n.D check, so it ends
            // with the missing-token error.
            val token = (arg3 as app.bridge.P0_2).q ?: ""
            if (Sk.n.D(token)) {
                throw app.bridge.V("Missing purchase token on purchase")
            }
            // Only the Boolean true takes this path; null, false or any other value takes the
            // i6.a_2 branch with label 2.
            if (arg4 == true) {
                val params = i6.q_2()
                params.a = token
                arg1 = params
                label = 1
                // The waiter bridges a callback to suspension: it is set up before the client
                // call, the callback built from it is handed to client.b, and q() yields the
                // result or COROUTINE_SUSPENDED.
                val waiter = Vk.l_2(1, Z4_2.d(this))
                waiter.r()
                val callback = M3_2.a(waiter)
                client.b(params, Zb.k_2(8, callback))
                val response = waiter.q()
                if (response === suspended) return suspended
                billingResult = response as i6.p_2
            } else {
                // Same waiting pattern as above, with i6.a_2 parameters passed to client.a and the
                // resume point set to label 2.
                val params = i6.a_2()
                params.a = token
                arg1 = params
                label = 2
                val waiter = Vk.l_2(1, Z4_2.d(this))
                waiter.r()
                val callback = M3_2.a(waiter)
                client.a(params, com.facebook.imagepipeline.producers.T_2(2, callback))
                val response = waiter.q()
                if (response === suspended) return suspended
                billingResult = response as i6.p_2
            }
        } else if (state == 1 || state == 2) {
            fb.O_2.c(result)
            billingResult = result as i6.p_2
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // For example a result with code a equal to 0 returns Unit, while any other code throws
        // app.bridge.V carrying the result's c text.
        if (billingResult.a != 0) {
            throw app.bridge.V(billingResult.c)
        }
        return Unit
    }

    /**
     * Runs the captured block with a progress flow and then requires that the flow was collected;
     * when the flag a of arg1 is false the block is skipped and Unit is returned.
     */
    private fun runWithProgress(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val collected: Ref.BooleanRef
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            collected = arg4 as Ref.BooleanRef
            fb.O_2.c(result)
        } else {
            fb.O_2.c(result)
            if (!(arg1 as g.e_2).a) {
                return Unit
            }
            collected = Ref.BooleanRef()
            val block = arg2 as Function2<Any?, Any?, Any?>
            val channel = (arg3 as O6.p_2).c as Xk.i_2
            // The progress flow is built from the channel, and the g.d_2 wrapper around it is
            // given the collected reference, so the check after the block can read it.
            val progress = Yk.m_2(Yk.d_2(channel, true), g.d_2(collected, null, 0))
            arg4 = collected
            label = 1
            if (block.invoke(progress, this) === suspended) return suspended
        }
        // The block must have collected the progress flow before it returned, otherwise the call
        // ends with IllegalStateException.
        if (!collected.element) {
            throw IllegalStateException("You must collect the progress flow")
        }
        return Unit
    }

    /**
     * Runs the L0.s1_2 block built from the pointer scope and the three captured values through
     * Vk.B_2.k.
     */
    private fun awaitPointerInput(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            fb.O_2.c(result)
        } else {
            fb.O_2.c(result)
            val scope = arg1 as n2.K0_2
            val block = L0.s1_2(scope, arg2 as (Any?) -> Any?, arg3 as j1.b_2, arg4 as app.textfield.F_2, null)
            label = 1
            if (Vk.B_2.k(block, this) === suspended) return suspended
        }
        // Whether the block finishes right away or after a resume, the call ends by throwing the
        // value from Fc.s_2(20).
        throw Fc.s_2(20)
    }

    /**
     * Builds a gesture tracker from the node's position x and the gesture state, a dispatcher for
     * the handler, and a config for the layout, then runs them together.
     */
    private fun detectGestures(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val unit = Unit
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            fb.O_2.c(result)
            return unit
        }
        fb.O_2.c(result)
        val node = arg1 as j1.i0_2
        val position = node.x
        val gestureState = arg2 as k1.x_2
        val layout = arg3 as g2.x_2
        val handler = arg4 as j1.f0_2
        // The callback is built from the node with j1.c0 and is handed to the dispatcher together
        // with the handler and gesture state.
        val onEvent = j1.c0(node, 11)
        label = 1
        val tracker = k1.y_2(position, gestureState, null, 0)
        val dispatcher = H0.a_2(handler, gestureState, onEvent, 17)
        val config = L0.O0_2(layout)
        // The single suspension resumes in state 1, which returns Unit like the non-suspending
        // path.
        val outcome = Vk.B_2.k(L0.s1_2(layout, tracker, dispatcher, config, null), this)
        return if (outcome === suspended) suspended else unit
    }

    /**
     * Writes the bitmap to the file path, and when options.base64 is set also fills base64Result;
     * it has no suspension point, so label is read only as the quality.
     */
    private fun saveBitmap(result: Any?): Any? {
        fb.O_2.c(result)
        // The stream is opened before the try, so a failure to open the path throws before any
        // compression starts.
        val stream = FileOutputStream(arg1 as String)
        val options = arg2 as ManipulateOptions
        val bitmap = arg3 as Bitmap
        // label carries the compression quality for this kind
        val quality = label
        val base64Result = arg4 as Ref.ObjectRef<Any?>
        try {
            val compressFormat = options.format.compressFormat
            // The same format and quality feed both compress calls; with quality 80, for example,
            // the file and the base64 text come from two separate compressions at 80.
            bitmap.compress(compressFormat, quality, stream)
            // base64Result stays untouched unless base64 output was requested.
            if (options.base64) {
                val buffer = ByteArrayOutputStream()
                try {
                    bitmap.compress(compressFormat, quality, buffer)
                    // With NO_WRAP the string contains no line breaks.
                    base64Result.element = Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP)
                } catch (t: Throwable) {
                    S4_2.a(buffer, t)
                    throw t
                }
                buffer.close()
            }
        } catch (t: Throwable) {
            // On any failure the stream is passed with the error to S4_2.a before rethrowing; on
            // success it is closed directly below.
            S4_2.a(stream, t)
            throw t
        }
        stream.close()
        return Unit
    }

    /**
     * Gets a text classifier from the holder under its mutex, then runs the captured block with
     * it; labels 1, 2 and 3 mark the mutex wait, the classifier creation and the block.
     */
    private fun classifyText(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val lock: Any?
        val classifier: TextClassifier?
        when (state) {
            // States 0 and 1 share the reuse-or-create code; state 1 re-enters it with the lock
            // and holder saved in arg1 and arg2.
            0, 1 -> {
                val holder: n1.r_2
                if (state == 0) {
                    fb.O_2.c(result)
                    holder = arg3 as n1.r_2
                    // The holder's mutex is taken with d(this); it is released through f(null)
                    // after a classifier is obtained or on any failure before that.
                    val mutex = holder.e
                    lock = mutex
                    arg1 = lock
                    arg2 = holder
                    label = 1
                    if (mutex.d(this) === suspended) return suspended
                } else {
                    holder = arg2 as n1.r_2
                    lock = arg1 as el.a_2
                    fb.O_2.c(result)
                }
                // reuse a live classifier, otherwise create one within the time limit
                val created = try {
                    val current = holder.f
                    if (current != null && !current.isDestroyed) {
                        current
                    } else {
                        // A new classifier is built by c0 from the holder and started through
                        // Vk.B_2.L with 300L; state 2 resumes with what it produced, which may be
                        // null.
                        val creator = c0(holder, null, 10)
                        arg1 = lock
                        arg2 = null
                        label = 2
                        Vk.B_2.L(300L, creator, this)
                    }
                } catch (t: Throwable) {
                    (lock as el.c_2).f(null)
                    throw t
                }
                if (created === suspended) return suspended
                classifier = try {
                    created as TextClassifier?
                } catch (t: Throwable) {
                    (lock as el.c_2).f(null)
                    throw t
                }
            }
            // Resumes after creation; the lock comes back from arg1 and is released before the
            // block runs.
            2 -> {
                lock = arg1 as el.a_2
                classifier = try {
                    fb.O_2.c(result)
                    result as TextClassifier?
                } catch (t: Throwable) {
                    (lock as el.c_2).f(null)
                    throw t
                }
            }
            // State 3 resumes after the captured block ran and returns its result.
            3 -> {
                fb.O_2.c(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (lock as el.c_2).f(null)
        // The block runs with the classifier, which may be null, through Vk.B_2.L with 200L, after
        // the mutex has been released, and its result is returned.
        val task = X6.b_2(classifier, arg4 as Function2<Any?, Any?, Any?>, null)
        arg1 = null
        arg2 = null
        label = 3
        return Vk.B_2.L(200L, task, this)
    }

    /**
     * Runs the recomposer with a clock from the current context and removes the observer from the
     * lifecycle's g() when it ends, normally or by failure.
     */
    private fun runRecomposer(result: Any?): Any? {
        val observer = arg4 as n2.e1_2
        val lifecycleOwner = arg3 as androidx.lifecycle.u_2
        val recomposer = arg2 as v1.x0_2
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val unit = Unit
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            try {
                fb.O_2.c(result)
            } catch (t: Throwable) {
                lifecycleOwner.g().f(observer)
                throw t
            }
        } else {
            fb.O_2.c(result)
            // The pending object in the shared reference may be null; when present its b is set
            // from the recomposer's x before running.
            val pending = (arg1 as Ref.ObjectRef<Any?>).element as n2.D0_2?
            if (pending != null) {
                pending.b = Vk.B_2.b(recomposer.x)
            }
            try {
                label = 1
                val runner = v1.w0_2(recomposer, null)
                // The frame clock is taken from this machine's own context, so the recomposer runs
                // on the clock of the calling coroutine.
                val clock = v1.f_2.r(context)
                val outcome = Vk.B_2.K(recomposer.a, L0.s1_2(recomposer, runner, clock, null, 11), this)
                if (outcome === suspended) return suspended
            } catch (t: Throwable) {
                lifecycleOwner.g().f(observer)
                throw t
            }
        }
        // Removing the observer here and in both catch blocks covers every exit, including a
        // failure while resuming in state 1.
        lifecycleOwner.g().f(observer)
        return unit
    }

    /**
     * Hands an asset and its request to the manager, then reports the outcome with a status;
     * states 1 and 2 resume after those two calls.
     */
    private fun prepareAsset(result: Any?): Any? {
        val manager = arg1 as oi.t_2
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val fetched: Any?
        if (state != 0) {
            if (state != 1) {
                if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                fb.O_2.c(result)
                return result
            }
            fb.O_2.c(result)
            fetched = result
        } else {
            fb.O_2.c(result)
            val asset = (arg2 as Ref.ObjectRef<Any?>).element as ji.a_2
            val directory: File = manager.e
            val request = (arg3 as qi.i_2).d()
            // The previous request is optional; a null previous request reaches manager.e as null.
            val previous = arg4 as qi.i_2?
            val previousRequest = previous?.d()
            label = 1
            fetched = manager.e(asset, directory, request, previousRequest, this)
            if (fetched === suspended) return suspended
        }
        val outcome = fetched as oi.d_2
        // A true flag b in the outcome maps to FINISHED, false to ALREADY_EXISTS.
        val status = if (outcome.b) oi.n.FINISHED else oi.n.ALREADY_EXISTS
        label = 2
        // The outcome's a and the status go to manager.c, whose result becomes this block's result
        // in state 2.
        return manager.c(outcome.a, status, this)
    }

    companion object {
        /**
         * Copies the children of [source] into [dest]: subdirectories are copied recursively, each file
         * is copied by a job launched in [scope] once a permit of [semaphore] is held.
         */
        @JvmStatic
        fun copyDirectory(
            semaphore: el.e_2,
            scope: Vk.z_2,
            onCopy: Function2<Any?, Any?, Any?>,
            source: Uf.g_2,
            dest: Uf.g_2,
            completion: sj.c_2,
        ): Any? {
            val frame: Sf.j_2
            // The top bit of the frame's i marks a frame that is being resumed; clearing it reuses
            // that frame and its saved locals instead of wrapping the completion in a new one.
            if (completion is Sf.j_2 && (completion.i and Int.MIN_VALUE) != 0) {
                completion.i = completion.i - Int.MIN_VALUE
                frame = completion
            } else {
                frame = Sf.j_2(completion)
            }
            val outcome = frame.h
            val suspended = COROUTINE_SUSPENDED
            val lock: el.e_2
            val coroutineScope: Vk.z_2
            val block: Function2<Any?, Any?, Any?>
            val target: Uf.g_2
            val iterator: Iterator<*>
            // State 0 starts with the children of source; states 1 and 2 restore the iterator and
            // the other locals from the frame's fields a to e.
            when (frame.i) {
                0 -> {
                    fb.O_2.c(outcome)
                    iterator = source.m().iterator()
                    block = onCopy
                    target = dest
                    lock = semaphore
                    coroutineScope = scope
                }
                // State 1 resumes after a subdirectory was copied in full, and the loop moves on
                // to the next child.
                1 -> {
                    iterator = frame.e
                    target = frame.d
                    block = frame.c as Function2<Any?, Any?, Any?>
                    coroutineScope = frame.b
                    lock = frame.a
                    fb.O_2.c(outcome)
                }
                // State 2 resumes after waiting for a permit, so the file saved in f and g is
                // copied now, before the loop continues.
                2 -> {
                    val pendingName = frame.g
                    val pendingFile = frame.f
                    iterator = frame.e
                    target = frame.d
                    block = frame.c as Function2<Any?, Any?, Any?>
                    coroutineScope = frame.b
                    lock = frame.a
                    fb.O_2.c(outcome)
                    launchFileCopy(lock, coroutineScope, block, pendingFile, pendingName, target)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            while (true) {
                // Returns Unit only after every child was visited; file copies launched in the
                // scope may still be running then.
                if (!iterator.hasNext()) {
                    return Unit
                }
                val child = iterator.next() as Uf.g_2
                // A child without a file name throws Eg.c_2 at once, leaving the children after it
                // uncopied.
                val childName = child.fileName ?: throw Eg.c_2("Child has no file name", 2)
                if (child.isDirectory) {
                    // A subdirectory is created in the target under the same name, and failure to
                    // create it throws.
                    val childDir = target.j(childName) ?: throw Eg.c_2("Failed to create directory: " + childName, 3)
                    frame.a = lock
                    frame.b = coroutineScope
                    frame.c = block
                    frame.d = target
                    frame.e = iterator
                    frame.f = null
                    frame.g = null
                    frame.i = 1
                    // The recursion gets this frame as completion, so when it suspends the current
                    // locals must already be stored in the frame, as done above.
                    if (copyDirectory(lock, coroutineScope, block, child, childDir, frame) === suspended) return suspended
                } else {
                    frame.a = lock
                    frame.b = coroutineScope
                    frame.c = block
                    frame.d = target
                    frame.e = iterator
                    // The file and its name are stored before taking a permit, because state 2
                    // needs them if the wait suspends.
                    frame.f = child
                    frame.g = childName
                    frame.i = 2
                    // acquire a permit, suspending while none is available
                    val impl = lock as el.h_2
                    val permits = impl.a
                    var previous: Int
                    // Decrements the counter until the value read before the decrement is at most
                    // the permit count impl.a, so a count pushed above the limit is pulled back
                    // down first.
                    do {
                        previous = el.h_2.g.getAndDecrement(impl)
                    } while (previous > permits)
                    var acquired: Any = Unit
                    // A value of 0 or less means no permit was free; for example with 4 permits
                    // and 4 copies running the value read is 0, so the machine must wait.
                    if (previous <= 0) {
                        val waiter = Vk.B_2.t(Z4_2.d(frame))
                        try {
                            // impl.a(waiter) queues the waiter; if it fails, the loop decrements
                            // again and either finds a free permit and resumes the waiter with
                            // Unit or retries the queue.
                            if (!impl.a(waiter)) {
                                while (true) {
                                    val available = el.h_2.g.getAndDecrement(impl)
                                    if (available <= permits) {
                                        if (available > 0) {
                                            waiter.g(Unit, impl.b)
                                            break
                                        }
                                        if (impl.a(waiter)) {
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            waiter.B()
                            throw t
                        }
                        // Any value other than COROUTINE_SUSPENDED means the permit was granted
                        // without suspending, and the copy is launched immediately.
                        var waited = waiter.q()
                        if (waited !== suspended) {
                            waited = Unit
                        }
                        if (waited === suspended) {
                            acquired = waited
                        }
                    }
                    if (acquired === suspended) return suspended
                    // The permit held here is passed to the launched job, and launchFileCopy
                    // releases it itself if launching fails.
                    launchFileCopy(lock, coroutineScope, block, child, childName, target)
                }
            }
        }

        /** Creates the target file and launches its copy; the permit is released if that fails. */
        private fun launchFileCopy(
            semaphore: el.e_2,
            scope: Vk.z_2,
            onCopy: Function2<Any?, Any?, Any?>,
            file: Uf.g_2,
            fileName: String,
            dest: Uf.g_2,
        ) {
            try {
                val type = file.type ?: "*/*"
                // The file is created in the destination before its job starts, and a failed
                // creation throws Eg.c_2 with the file name.
                val created = dest.o(type, fileName) ?: throw Eg.c_2("Failed to create file: " + fileName, 3)
                // The copy runs in a job launched in the given scope with cl.d_2.c; the semaphore
                // is given to that job along with the source and the created file.
                Vk.B_2.z(scope, cl.d_2.c, null, Sf.k_2(onCopy, file, created, semaphore, null, 0), 2)
            } catch (t: Throwable) {
                (semaphore as el.h_2).b()
                throw t
            }
        }
    }
}
