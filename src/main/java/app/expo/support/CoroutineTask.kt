/*
 * Packs a set of unrelated suspend-lambda bodies into one class, chosen by stateIndex. Each
 * instance stores a receiver and an argument, and invokeSuspend branches on stateIndex to run one
 * body straight through without suspending. Callers go through invoke, which calls create to build
 * a fresh task with the same stateIndex and argument, then runs invokeSuspend on that copy with
 * Unit. For indices 0, 3, 4, 7 and 10, the value passed to invoke becomes the copy's receiver; the
 * other indices keep the receiver given at construction. Only indices 3, 7 and 10 return their
 * body's result from invoke; every other index returns Unit.
 */
package app.expo.support

import V3.g0_2
import V3.h0_2
import V3.l0_2
import V3.q_2
import Vk.B_2
import android.app.Activity
import android.graphics.Color
import android.content.ContentResolver
import android.database.Cursor
import android.hardware.camera2.CameraManager
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.facebook.react.ReactHost
import com.facebook.react.bridge.ReactMarker
import expo.modules.updates.reloadscreen.ImageResizeMode
import expo.modules.video.player.VideoPlayer
import expo.modules.video.records.AudioTrack
import expo.modules.video.records.SubtitleTrack
import fb.O_2
import fb.X4_2
import fb.v5
import h4.e_2
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import n2.N0_2
import n2.o0_2
import ni.f_2
import app.core.r5_2
import app.core.s5_2
import database.g_2
import r1.i0_2
import r1.j0_2
import ri.h_2
import ri.j_2
import sj.i_2
import v3.M_2
import z3.d_2

/**
 * Both constructors pass 2 and the completion to i_2, and Function2 lets the task be called with a
 * value and a completion.
 */
class CoroutineTask : i_2, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body that invokeSuspend runs and the constructor that create uses; create turns
     * any value outside 0 to 10 into 11, which reaches the camera-list body.
     */
    @JvmField
    val stateIndex: Int

    /**
     * Mutable because create sets it after construction for the indices that take their receiver
     * from invoke's value; each body casts it to its own type, so a mismatched type throws
     * ClassCastException.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Captured input that create copies unchanged into every new task.
     */
    @JvmField
    val argument: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null; create fills it in right after construction.
     */
    constructor(argument: Any?, completion: Continuation<*>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.argument = argument
    }

    /**
     * Builds a new task on every call instead of reusing this one, so one task object can be
     * invoked many times. For example, stateIndex 3 called with a CoroutineScope yields a copy
     * whose receiver is that scope.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (stateIndex) {
            // These tasks receive their receiver from the value passed in here
            0, 3, 4, 7, 10 -> {
                val task = CoroutineTask(argument, completion, stateIndex)
                task.receiver = value
                return task
            }
            // These indices ignore value and keep the receiver captured at construction.
            1, 2, 5, 6, 8, 9 -> return CoroutineTask(receiver, argument, completion, stateIndex)
            else -> return CoroutineTask(receiver, argument, completion, 11)
        }
    }

    /**
     * The completion must be a Continuation or the cast throws; the chosen body then runs on the
     * caller's thread through invokeSuspend.
     */
    public override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(value, completion as Continuation<*>) as CoroutineTask
        return when (stateIndex) {
            // These tasks produce a result of their own
            3, 7, 10 -> task.invokeSuspend(Unit)
            else -> {
                // The body's result is dropped, so callers of these indices see Unit.
                task.invokeSuspend(Unit)
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        // Read once here; each branch casts it to the type its body expects.
        val target = argument
        when (stateIndex) {
            0 -> {
                // Every branch passes the incoming result to O_2.c before doing its own work.
                O_2.c(result)
                // Index 0 hands the receiver, cast to z3.b_2, to the function held in argument and
                // ignores what that function returns.
                val preferences = receiver as z3.b_2
                (target as Function1<Any?, Any?>).invoke(preferences)
                return Unit
            }
            1 -> {
                O_2.c(result)
                // Appends the exception's toString text to expo-error.log in recovery.a's files
                // directory. A failure while writing goes to recovery.b.L instead of propagating,
                // so this body returns Unit either way.
                val recovery = receiver as f_2
                val error = target as Exception
                try {
                    File(recovery.a.filesDir, "expo-error.log").appendText(error.toString(), Charsets.UTF_8)
                } catch (e: Exception) {
                    recovery.b.L("Failed to write fatal error to log", e, pi.a_2.None)
                }
                return Unit
            }
            2 -> {
                O_2.c(result)
                // The state is Expanded only when a.e equals exactly 1.0; any other value, such as
                // 0.99, counts as Collapsed.
                val state =
                    if (((receiver as r5_2).a.e.value as Number).toFloat() == 1.0f) s5_2.Expanded else s5_2.Collapsed
                // Only the collapsed state calls a() on the argument, and only when that argument
                // is non-null.
                if (state == s5_2.Collapsed) {
                    val controller = target as N0_2?
                    if (controller != null) {
                        (controller as o0_2).a()
                    }
                }
                return Unit
            }
            3 -> {
                O_2.c(result)
                val scope = receiver as CoroutineScope
                // Asks g_2.a for the bucket_id column alone, with no selection, arguments or sort
                // order.
                val projection = arrayOf("bucket_id")
                val cursor = (target as ContentResolver).query(g_2.a, projection, null, null, null)
                val list: List<*>
                if (cursor != null) {
                    // use closes the cursor even when ensureActive throws because the scope was
                    // cancelled.
                    list = cursor.use {
                        scope.ensureActive()
                        val columnIndex = cursor.getColumnIndexOrThrow("bucket_id")
                        val bucketIds = ArrayList<String>()
                        // oh.a_2 supplies the rows. Each row's bucket_id is read through the
                        // column index found once above, and null ids are skipped.
                        val rows = oh.a_2(cursor)
                        while (rows.hasNext()) {
                            val row = rows.next() as Cursor
                            val bucketId = row.getString(columnIndex)
                            if (bucketId != null) {
                                bucketIds.add(bucketId)
                            }
                        }
                        // Removes duplicates and keeps first-seen order; for example, rows a, b, a
                        // give [a, b].
                        bucketIds.toSet().toList()
                    }
                } else {
                    // A null cursor from the query yields an empty list instead of failing.
                    list = emptyList<Any?>()
                }
                return list
            }
            4 -> {
                O_2.c(result)
                val scope = receiver as CoroutineScope
                val source = target as j0_2
                // Passes three i0_2 tasks over the same source, with last arguments 0, 1 and 2, to
                // B_2.z along with the receiver scope. The body returns right after and waits on
                // none of them.
                B_2.z(scope, null, null, i0_2(source, null, 0), 3)
                B_2.z(scope, null, null, i0_2(source, null, 1), 3)
                B_2.z(scope, null, null, i0_2(source, null, 2), 3)
                return Unit
            }
            5 -> {
                O_2.c(result)
                val host = receiver as ReactHost
                // The activity comes from the argument's weak reference b. If the reference or its
                // referent is gone, X4_2.c receives a null activity.
                val activityRef = (target as h_2).b
                var activity: Activity? = null
                if (activityRef != null) {
                    activity = activityRef.get() as Activity?
                }
                X4_2.c(host, activity, "Restart from RecreateReactContextProcedure")
                return Unit
            }
            6 -> {
                O_2.c(result)
                // The reload overlay is built only when procedure.l exists, its flag c is still
                // false and a live activity is available; the restart call at the end runs in
                // every case.
                val procedure = receiver as j_2
                val activityRef = procedure.b
                val reloadScreen = procedure.l
                if (reloadScreen != null) {
                    val current: Activity? = if (activityRef != null) activityRef.get() as Activity? else null
                    if (!reloadScreen.c) {
                        // Registers reloadScreen.e with ReactMarker whenever c is false, before
                        // the activity is checked.
                        ReactMarker.addListener(reloadScreen.e)
                        if (current != null) {
                            var options = reloadScreen.a
                            // Falls back to options from v5.c(null) when none were set.
                            if (options == null) {
                                options = v5.c(null)
                            }
                            val overlay = reloadscreen.ReloadScreenView(current)
                            val fullscreen = options.imageFullScreen
                            overlay.configuration = options
                            // Clears existing children so the overlay holds only the views added
                            // below.
                            overlay.removeAllViews()
                            val image = options.image
                            // A full-screen image gets a transparent background; otherwise the
                            // configured background colour is used, including when there is no
                            // image.
                            if (image != null && fullscreen) {
                                overlay.setBackgroundColor(Color.TRANSPARENT)
                            } else {
                                overlay.setBackgroundColor(options.backgroundColor)
                            }
                            if (image != null) {
                                val imageView = ImageView(overlay.context)
                                // Maps each of the four resize modes to its matching ImageView
                                // scale type; the when covers every mode.
                                val scaleType = when (options.imageResizeMode) {
                                    ImageResizeMode.CONTAIN -> ImageView.ScaleType.FIT_CENTER
                                    ImageResizeMode.COVER -> ImageView.ScaleType.CENTER_CROP
                                    ImageResizeMode.CENTER -> ImageView.ScaleType.CENTER
                                    ImageResizeMode.STRETCH -> ImageView.ScaleType.FIT_XY
                                }
                                imageView.scaleType = scaleType
                                val width = image.width
                                val height = image.height
                                if (fullscreen) {
                                    imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                                } else if (width != null && height != null && width > 0.0 && height > 0.0) {
                                    val scale = image.scale ?: 1.0
                                    val widthPx = overlay.dpToPixels((width * scale).toFloat())
                                    val heightPx = overlay.dpToPixels((height * scale).toFloat())
                                    val params = FrameLayout.LayoutParams(widthPx, heightPx)
                                    params.gravity = Gravity.CENTER
                                    imageView.layoutParams = params
                                } else {
                                    imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                                }
                                overlay.imageView = imageView
                                overlay.addView(imageView)
                                // Reads back the property just set; loading starts only when it is
                                // non-null and the image has a URL.
                                val shownImage = overlay.imageView
                                if (shownImage != null) {
                                    val url = image.url
                                    if (url != null) {
                                        // Load the image asynchronously in the overlay's scope
                                        B_2.z(overlay.scope, null, null, r1.z_2(url, overlay, shownImage, null, 2), 3)
                                    }
                                }
                            }
                            val spinner = options.spinner
                            if (spinner.enabled) {
                                val bar = ProgressBar(overlay.context)
                                bar.isIndeterminate = true
                                // The spinner's side is spinner.size.size converted from dp to
                                // pixels, used for both width and height.
                                val size = overlay.dpToPixels(spinner.size.size.toFloat())
                                val params = FrameLayout.LayoutParams(size, size)
                                params.gravity = Gravity.CENTER
                                bar.layoutParams = params
                                // The tint is applied only when the bar has an indeterminate
                                // drawable.
                                bar.indeterminateDrawable?.setTint(spinner.color)
                                overlay.addView(bar)
                            }
                            val content: ViewGroup? = current.findViewById(android.R.id.content)
                            // The overlay fills android.R.id.content; when that view is not found,
                            // nothing is attached.
                            content?.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                            // Holding only a weak reference lets the overlay be collected with its
                            // activity. Setting c to true stops a second overlay from being built
                            // when this body runs again with the same reload screen.
                            reloadScreen.b = WeakReference(overlay)
                            reloadScreen.c = true
                        }
                    }
                }
                // The argument is the ReactHost here, and the activity is read again from the weak
                // reference just before the restart.
                X4_2.c(
                    target as ReactHost,
                    if (activityRef != null) activityRef.get() as Activity? else null,
                    "Restart from RelaunchProcedure"
                )
                return Unit
            }
            7 -> {
                O_2.c(result)
                // Returns true only when the receiver is a v3.c_2 whose a is not greater than the
                // argument's a. For example, 3 against 5 gives true, 6 against 5 gives false, and
                // any receiver that is not a v3.c_2 gives false.
                val current = receiver as M_2
                return if (current !is v3.c_2 || current.a > (target as M_2).a) false else true
            }
            8 -> {
                O_2.c(result)
                // Index 8 selects a subtitle track. A non-null track whose id matches a key in
                // tracks.c gets that key's override applied; a null track applies the parameters
                // with no override.
                val tracks = (receiver as VideoPlayer).g
                val track = target as SubtitleTrack?
                val options = tracks.c
                // Nothing happens when the weak reference tracks.b is cleared or the player's i is
                // null.
                val player = tracks.b.get() as VideoPlayer?
                if (player != null) {
                    val exoPlayer = player.i
                    if (exoPlayer != null) {
                        var parameters: l0_2 = exoPlayer.t1()
                        // When an override from an earlier call is stored in tracks.e, the
                        // parameters are first rebuilt through u4.i_2 with d(3).
                        if (tracks.e != null) {
                            val builder = u4.i_2(parameters as u4.j_2)
                            builder.d(3)
                            parameters = builder.b()
                        }
                        if (track != null) {
                            var key: Any? = null
                            // A linear scan that stops at the first key whose a equals the track
                            // id.
                            for (candidate in options.keys) {
                                if ((candidate as q_2).a == track.id) {
                                    key = candidate
                                    break
                                }
                            }
                            val format = key as q_2?
                            if (format != null) {
                                // The map value pairs a g0_2 with a number, which together build
                                // the h0_2 override.
                                val pair = options[format] as Pair<*, *>?
                                if (pair != null) {
                                    val override = h0_2(pair.first as g0_2, (pair.second as Number).toInt())
                                    // Applies the parameters with the override added, calls
                                    // v(true) and stores the override in e for the next call.
                                    exoPlayer.x0(parameters.a().a(override).b())
                                    tracks.v(true)
                                    tracks.e = override
                                    return Unit
                                }
                            }
                            // A track id with no matching key, or a key with no value, leaves the
                            // player's parameters and e unchanged.
                            return Unit
                        }
                        // A null track applies the possibly rebuilt parameters without an
                        // override, calls v(false) and clears e.
                        exoPlayer.x0(parameters)
                        tracks.v(false)
                        tracks.e = null
                    }
                }
                return Unit
            }
            9 -> {
                O_2.c(result)
                // Index 9 follows the same flow as index 8 for audio, with three differences: it
                // uses the player's h, passes 1 to d instead of 3, and reports through u instead
                // of v.
                val tracks = (receiver as VideoPlayer).h
                val track = target as AudioTrack?
                val options = tracks.c
                val player = tracks.b.get() as VideoPlayer?
                if (player != null) {
                    val exoPlayer = player.i
                    if (exoPlayer != null) {
                        var parameters: l0_2 = exoPlayer.t1()
                        if (tracks.e != null) {
                            val builder = u4.i_2(parameters as u4.j_2)
                            builder.d(1)
                            parameters = builder.b()
                        }
                        if (track != null) {
                            var key: Any? = null
                            for (candidate in options.keys) {
                                if ((candidate as q_2).a == track.id) {
                                    key = candidate
                                    break
                                }
                            }
                            val format = key as q_2?
                            if (format != null) {
                                val pair = options[format] as Pair<*, *>?
                                if (pair != null) {
                                    val override = h0_2(pair.first as g0_2, (pair.second as Number).toInt())
                                    exoPlayer.x0(parameters.a().a(override).b())
                                    tracks.u(true)
                                    tracks.e = override
                                    return Unit
                                }
                            }
                            return Unit
                        }
                        exoPlayer.x0(parameters)
                        tracks.u(false)
                        tracks.e = null
                    }
                }
                return Unit
            }
            10 -> {
                O_2.c(result)
                // Collects each stored key's a into names, in the order the map yields its keys.
                val keys = (receiver as z3.b_2).a().keys
                val names = ArrayList<Any?>(keys.size)
                for (key in keys) {
                    names.add((key as d_2).a)
                }
                val required = target as Set<*>
                // An argument that is the very same object as y3.j_2.a returns true at once,
                // before any names are compared.
                if (required === y3.j_2.a) {
                    return true
                }
                // True when any required key is missing from the stored keys
                for (name in required) {
                    if (!names.contains(name as String)) {
                        return true
                    }
                }
                // Reaching here means every required name was found; for example, required {x, y}
                // against stored [x, y, z] returns false.
                return false
            }
            else -> {
                // The default body, reached with stateIndex 11, reads the system camera ids from
                // source.j as a CameraManager and converts each id through v5.a.
                val completer = target as O2.i_2
                val source = receiver as e_2
                O_2.c(result)
                try {
                    val cameraIdList = (source.j as CameraManager).cameraIdList
                    val cameras = ArrayList<Any?>()
                    for (systemId in cameraIdList) {
                        var camera: O.q_2?
                        try {
                            camera = v5.a(systemId, null, null)
                        } catch (e: IllegalArgumentException) {
                            Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: $systemId", e)
                            camera = null
                        }
                        if (camera != null) {
                            cameras.add(camera)
                        }
                    }
                    Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: $cameras")
                    // On success, the list goes to source.c with a null error and then to
                    // completer.b. Any other exception goes to source.c as the error with a null
                    // list, and then to completer.d.
                    source.c(cameras, null)
                    completer.b(cameras)
                } catch (e: Exception) {
                    Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e)
                    source.c(null, e)
                    completer.d(e)
                }
                return Unit
            }
        }
    }
}
