/*
 * Runs one of many unrelated small actions, chosen by the integer kind fixed at construction,
 * against value, which each branch casts to the type it expects. Callers get the result through
 * invoke() from ClassProvider. Some kinds build and return objects, such as an input method
 * manager, an input connection, an inflated view, adapters or a JavaScript module object. Others
 * invalidate nodes, launch coroutines or run callbacks and return Unit or true, and the fallback
 * branch reads and then clears a stored Bundle. The class itself keeps no state between calls
 * beyond kind and value.
 */
package app.textfield

import activityhost.ActivityHolder
import ai.ottermind.mobile.MainActivity
import ai.ottermind.mobile.R
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.os.Trace
import android.util.Base64
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.core.ActionGate
import app.core.AnimatedOffsetState
import app.core.ExpandState
import app.core.ExpandableState
import app.core.OffsetHolder
import app.core.ScopedNode
import app.core.TriggerAction
import app.coroutine.PlayerLaunchLambda
import app.dispatch5.BundleStore
import clipboard.ClipboardModule
import concurrency.CoroutineBuilders
import config.ConfigHolder
import drawnodes.DrawNode
import expo.modules.kotlin.ExpoBridgeModule
import expo.modules.kotlin.jni.JavaScriptModuleObject
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject
import expo.modules.video.player.VideoPlayer
import expofeature.FeatureHelper
import expofeature.FeatureModule
import flowops.MappedFlow
import flows.Flows
import geometry.PackedPoint
import gesture.GestureViewHolder
import graphics.RenderTarget
import graphics.RenderTargetHolder
import handles.HandlePositions
import java.io.BufferedOutputStream
import java.io.File
import java.util.Date
import layoutsize.PackedSize
import lazyvalues.ValueFactory
import lifecyclehost.HostObserver
import lifecyclehost.LifecycleHost
import modules.ModuleHolder
import pdf.PdfPage
import pdf.PdfState
import playback.PlaybackSession
import playback.SessionCallback
import playerref.PlayerHandle
import providers.ClassProvider
import screens.ScreenState
import screenviews.ScreenAdapter
import selection.HandlePositionSource
import selection.PointerMode
import streams.StreamSource
import textnodes.PlainTextNode
import textnodes.StyledTextNode
import tracing.ExpoLogger
import uinode.EmptyStateFactory
import uistate.ActionOwner

/**
 * The pairing of kind and value is a precondition: if value is not of the type the kind's branch
 * casts to, invoke() throws ClassCastException.
 */
class ActionInvoker(val kind: Int, val value: Any) : ClassProvider {

    /**
     * Fixes kind at 13, so invoke() runs the given action and returns true.
     */
    constructor(action: TriggerAction, owner: ActionOwner) : this(13, action)

    /**
     * Any kind outside 0 to 28 falls to the else branch, which treats value as a BundleStore.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return ((value as InputServiceHost).view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            1 -> {
                val host = value as InputConnectionHost
                return BaseInputConnection(host.view, false)
            }
            2 -> {
                val source = value as HandlePositionSource
                val point: PackedPoint
                // A handle position is computed only when showForAllModes is set or the input mode
                // is Touch; otherwise the NaN point is returned.
                if (!source.showForAllModes && (source.fieldState.inputMode.value as PointerMode) != PointerMode.Touch) {
                    // Both packed coordinates are NaN
                    point = PackedPoint(9205357640488583168L)
                } else {
                    // Uses the packed layout size read from layoutSize together with the selection
                    // source, field state and handle kind.
                    val position = HandlePositions.compute(
                        source.selectionSource,
                        source.fieldState,
                        source.handleKind,
                        (source.layoutSize.value as PackedSize).packed
                    )
                    point = PackedPoint(position)
                }
                return point
            }
            3 -> {
                val holder = value as ActivityHolder
                // Inflating with a null root leaves the view unattached, so the caller must add it
                // to a parent itself.
                val view = View.inflate(holder.activity as MainActivity, R.layout.action_root, null)
                return view as ViewGroup
            }
            4 -> {
                val node = value as StyledTextNode
                // pendingState is cleared before the three invalidations, so any re-run of
                // semantics, measurement and drawing no longer sees the old pending state.
                node.pendingState = null
                EmptyStateFactory.invalidateSemantics(node)
                EmptyStateFactory.invalidateMeasurement(node)
                EmptyStateFactory.invalidateDraw(node)
                return true
            }
            5 -> {
                val node = value as PlainTextNode
                node.pendingState = null
                EmptyStateFactory.invalidateSemantics(node)
                EmptyStateFactory.invalidateMeasurement(node)
                EmptyStateFactory.invalidateDraw(node)
                return true
            }
            6 -> {
                return (value as Array<*>).iterator()
            }
            7 -> {
                return (value as Iterable<*>).iterator()
            }
            8 -> {
                // The touch slop is read from the view's own context, so it is scaled for that
                // view's display.
                return ViewConfiguration.get((value as GestureViewHolder).view.context).scaledTouchSlop
            }
            9 -> {
                val node = value as DrawNode
                EmptyStateFactory.invalidateDraw(node)
                return Unit
            }
            10 -> {
                val source = value as StreamSource
                val flow = source.source.stream()
                return Flows.wrap(MappedFlow(flow, source, 1))
            }
            11 -> {
                val node = value as ScopedNode
                val scope = node.nodeScope()
                // The coroutine is started in the node's scope and this branch returns at once
                // without waiting for it.
                CoroutineBuilders.launch(scope, null, null, MultiTaskSuspendLambda(node, null, 5), 3)
                return Unit
            }
            12 -> {
                val holder = value as OffsetHolder
                val state = holder.layoutInfo?.offsetState
                // A missing layoutInfo or offsetState counts as offset 0, so the result is true;
                // an animated offset of 12.5 gives false.
                val offset = if (state == null) 0f else (state as AnimatedOffsetState).offset.floatValue()
                return offset == 0f
            }
            13 -> {
                val action = value as TriggerAction
                action.invoke()
                return true
            }
            14 -> {
                val holder = value as RenderTargetHolder
                return holder.target.value as RenderTarget
            }
            15 -> {
                val state = value as ExpandableState
                // The threshold is inclusive, so a progress of 0.02 maps to Collapsed and 0.021 to
                // Expanded.
                return if ((state.progress.current() as Number).toFloat() <= 0.02f) {
                    ExpandState.Collapsed
                } else {
                    ExpandState.Expanded
                }
            }
            16 -> {
                val gate = value as ActionGate
                val suppressed = gate.suppressed.value as Boolean
                // The callback runs only while the gate is not suppressed, and a null callback
                // does nothing.
                if (!suppressed) {
                    gate.callback?.invoke()
                }
                return Unit
            }
            17 -> {
                val state = value as PdfState
                return state.currentPage.value as PdfPage
            }
            18 -> {
                val factory = value as ValueFactory
                return factory.create()
            }
            19 -> {
                val host = value as LifecycleHost
                host.g().a(HostObserver(0, host))
                return Unit
            }
            20 -> {
                val session = value as PlaybackSession
                return SessionCallback(session)
            }
            21 -> {
                val state = value as ScreenState
                return ScreenAdapter(state)
            }
            22 -> {
                val holder = value as FeatureModule
                return FeatureHelper(holder.appContext)
            }
            23 -> {
                val holder = value as ConfigHolder
                return holder.config.lookup(34)
            }
            24 -> {
                return ExpoBridgeModule.a(value as ExpoBridgeModule)
            }
            25 -> {
                val holder = value as ModuleHolder
                // The flag is set before creation is attempted, so it stays true even if building
                // the object throws.
                holder.jsObjectCreated = true
                val appContextHolder = holder.module
                // Paired with Trace.endSection in the finally block, so the trace section is
                // closed even when creation fails.
                ExpoLogger.beginSection("[ExpoModulesCore] ", holder.name() + ".jsObject")
                val jso: JavaScriptModuleObject
                try {
                    val appContext = appContextHolder.appContext
                    val runtime = appContextHolder.runtime
                    val jni = runtime.deallocator()
                    val jsDecorators = JSDecoratorsBridgingObject(jni)
                    // Decorators are registered into jsDecorators before the module object exists
                    // and are then applied to it by decorate.
                    ModuleHolder.registerDecorators(holder, jsDecorators, appContext, runtime)
                    jso = JavaScriptModuleObject(jni, holder.name())
                    jso.decorate(jsDecorators)
                } finally {
                    Trace.endSection()
                }
                return jso
            }
            26 -> {
                val handle = value as PlayerHandle
                val ref = handle.playerRef.get()
                // If the referenced player is gone, or it has no holder or scope, no coroutine is
                // launched.
                if (ref != null) {
                    val player = ref as VideoPlayer
                    val holder = player.q()
                    if (holder != null) {
                        val scope = holder.scope
                        if (scope != null) {
                            CoroutineBuilders.launch(scope, null, null, PlayerLaunchLambda(player, null, 5), 3)
                        }
                    }
                }
                // Release runs in every case, whether or not the player coroutine was launched.
                handle.release()
                return Unit
            }
            27 -> {
                val stream = value as BufferedOutputStream
                stream.flush()
                return Unit
            }
            28 -> {
                val module = value as ClipboardModule
                // mkdirs returns false when the directory already exists, and its result is
                // ignored, so the same File is returned either way.
                val dir = File(module.context().cacheDir, ".clipboard")
                dir.mkdirs()
                return dir
            }
            else -> {
                val b = value as BundleStore
                var result: Any = Bundle()
                val pref = b.preferences as SharedPreferences
                // With no stored expiry the default 0 is never after the current time, so an empty
                // Bundle is returned.
                val expiry = pref.getLong("expire", 0L)
                val now = Date().getTime()
                if (expiry > now) {
                    val str = pref.getString("bundle", null)
                    if (str != null) {
                        // Flag 0 is Base64.DEFAULT.
                        val data = Base64.decode(str, 0)
                        val parcel = Parcel.obtain()
                        parcel.unmarshall(data, 0, data.size)
                        // Unmarshalling leaves the read position at the end of the data, so it
                        // must be reset before readBundle can read anything.
                        parcel.setDataPosition(0)
                        val bundle = parcel.readBundle(null)
                        // The parcel is recycled once the bundle has been read out of it.
                        parcel.recycle()
                        if (bundle != null) {
                            result = bundle
                        }
                    }
                }
                // Preferences are cleared and committed synchronously on every call, even when
                // nothing was restored, so a stored bundle can be returned at most once.
                val editor = pref.edit()
                editor.clear()
                editor.commit()
                return result
            }
        }
    }
}
