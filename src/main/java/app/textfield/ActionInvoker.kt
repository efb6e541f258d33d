package app.textfield

import activityhost.ActivityHolder
import ai.ottermind.mobile.MainActivity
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
 * Runs one fixed action chosen by kind and casts value to the type that action expects, so a
 * mismatched value throws ClassCastException. Any kind not listed, including above 28, falls to
 * the bundle restore branch.
 */
class ActionInvoker(val kind: Int, val value: Any) : ClassProvider {

    /**
     * Kind 13 only invokes the action; owner is not kept.
     */
    constructor(action: TriggerAction, owner: ActionOwner) : this(13, action)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val service = ((value as InputServiceHost).view as View).context.getSystemService("input_method") as InputMethodManager
                return service
            }
            1 -> {
                val k = value as InputConnectionHost
                return BaseInputConnection(k.view, false)
            }
            2 -> {
                val h = value as HandlePositionSource
                val b: PackedPoint
                // Outside touch mode the handle gets no position unless showForAllModes is set.
                if (!h.showForAllModes && (h.fieldState.inputMode.value as PointerMode) != PointerMode.Touch) {
                    // Both packed coordinates are NaN
                    b = PackedPoint(9205357640488583168L)
                } else {
                    val position = HandlePositions.compute(
                        h.selectionSource,
                        h.fieldState,
                        h.handleKind,
                        (h.layoutSize.value as PackedSize).packed
                    )
                    b = PackedPoint(position)
                }
                return b
            }
            3 -> {
                val h = value as ActivityHolder
                // With a null parent, inflate returns the inflated root itself, which must be a
                // ViewGroup.
                val view = View.inflate(h.activity as MainActivity, 2131558552, null)
                return view as ViewGroup
            }
            4 -> {
                val n = value as StyledTextNode
                // Drops the pending state, then invalidates semantics, measurement and draw of the
                // node. This branch always returns true.
                n.pendingState = null
                EmptyStateFactory.invalidateSemantics(n)
                EmptyStateFactory.invalidateMeasurement(n)
                EmptyStateFactory.invalidateDraw(n)
                return true
            }
            5 -> {
                val n = value as PlainTextNode
                n.pendingState = null
                EmptyStateFactory.invalidateSemantics(n)
                EmptyStateFactory.invalidateMeasurement(n)
                EmptyStateFactory.invalidateDraw(n)
                return true
            }
            6 -> {
                return (value as Array<*>).iterator()
            }
            7 -> {
                return (value as Iterable<*>).iterator()
            }
            8 -> {
                // Touch slop in pixels, already scaled for the view's display.
                return ViewConfiguration.get((value as GestureViewHolder).view.context).scaledTouchSlop
            }
            9 -> {
                val a = value as DrawNode
                EmptyStateFactory.invalidateDraw(a)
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
                CoroutineBuilders.launch(scope, null, null, MultiTaskSuspendLambda(node, null, 5), 3)
                return Unit
            }
            12 -> {
                val e2 = value as OffsetHolder
                val state = e2.layoutInfo?.offsetState
                // Missing layout info or offset state counts as offset 0, so the result is true.
                val u = if (state == null) 0f else (state as AnimatedOffsetState).offset.floatValue()
                return u == 0f
            }
            13 -> {
                val s = value as TriggerAction
                s.invoke()
                return true
            }
            14 -> {
                val c = value as RenderTargetHolder
                return c.target.value as RenderTarget
            }
            15 -> {
                val r = value as ExpandableState
                // Progress at or below 0.02 counts as collapsed. For example, 0.02 gives Collapsed
                // and 0.03 gives Expanded.
                val result = if ((r.progress.current() as Number).toFloat() <= 0.02f) {
                    ExpandState.Collapsed
                } else {
                    ExpandState.Expanded
                }
                return result
            }
            16 -> {
                val s = value as ActionGate
                val suppressed = s.suppressed.value as Boolean
                // Nothing runs while suppressed is true, and a null callback is skipped.
                if (!suppressed) {
                    s.callback?.invoke()
                }
                return Unit
            }
            17 -> {
                val p = value as PdfState
                return p.currentPage.value as PdfPage
            }
            18 -> {
                val r = value as ValueFactory
                return r.create()
            }
            19 -> {
                val d = value as LifecycleHost
                d.g().a(HostObserver(0, d))
                return Unit
            }
            20 -> {
                val p = value as PlaybackSession
                return SessionCallback(p)
            }
            21 -> {
                val q = value as ScreenState
                return ScreenAdapter(q)
            }
            22 -> {
                val holder = value as FeatureModule
                return FeatureHelper(holder.appContext)
            }
            23 -> {
                val a = value as ConfigHolder
                return a.config.lookup(34)
            }
            24 -> {
                return ExpoBridgeModule.a(value as ExpoBridgeModule)
            }
            25 -> {
                val i = value as ModuleHolder
                // The flag is set before creation, so it stays true even if building the object
                // throws.
                i.jsObjectCreated = true
                val appContextHolder = i.module
                ExpoLogger.beginSection("[ExpoModulesCore] ", i.name() + ".jsObject")
                val jso: JavaScriptModuleObject
                // The finally block ends the trace section even when registration or decoration
                // throws, keeping begin and end paired.
                try {
                    val appContext = appContextHolder.appContext
                    val runtime = appContextHolder.runtime
                    val jni = runtime.deallocator()
                    val jsDecorators = JSDecoratorsBridgingObject(jni)
                    // Decorators are registered on jsDecorators before they are applied to the new
                    // object.
                    ModuleHolder.registerDecorators(i, jsDecorators, appContext, runtime)
                    jso = JavaScriptModuleObject(jni, i.name())
                    jso.decorate(jsDecorators)
                } finally {
                    Trace.endSection()
                }
                return jso
            }
            26 -> {
                val b = value as PlayerHandle
                val v = b.playerRef.get()
                // If the player is gone, or has no holder or scope, no launch happens.
                if (v != null) {
                    val a = v as VideoPlayer
                    val c = a.q()
                    if (c != null) {
                        val scope = c.scope
                        if (scope != null) {
                            CoroutineBuilders.launch(scope, null, null, PlayerLaunchLambda(a, null, 5), 3)
                        }
                    }
                }
                // release runs in every case, whether or not the launch happened.
                b.release()
                return Unit
            }
            27 -> {
                val b = value as BufferedOutputStream
                b.flush()
                return Unit
            }
            28 -> {
                val s = value as ClipboardModule
                val f = File(s.context().cacheDir, ".clipboard")
                // mkdirs also creates missing parents. Its result is ignored, so an existing
                // directory is not an error.
                f.mkdirs()
                return f
            }
            else -> {
                val b = value as BundleStore
                // An empty Bundle is returned when nothing valid is stored.
                var result: Any = Bundle()
                val pref = b.preferences as SharedPreferences
                // A missing expiry reads as 0, which is never after the current time, so nothing
                // is restored.
                val expiry = pref.getLong("expire", 0L)
                val now = Date().getTime()
                if (expiry > now) {
                    val str = pref.getString("bundle", null)
                    if (str != null) {
                        // Flag 0 is Base64.DEFAULT.
                        val data = Base64.decode(str, 0)
                        val parcel = Parcel.obtain()
                        parcel.unmarshall(data, 0, data.size)
                        // The position must go back to 0 after unmarshall, or readBundle would
                        // start at the end of the data.
                        parcel.setDataPosition(0)
                        val bundle = parcel.readBundle(null)
                        parcel.recycle()
                        if (bundle != null) {
                            result = bundle
                        }
                    }
                }
                // Preferences are cleared on every call, so a stored bundle is restored at most
                // once. Expired or unreadable data is discarded as well.
                val editor = pref.edit()
                editor.clear()
                // commit writes synchronously on the calling thread.
                editor.commit()
                return result
            }
        }
    }
}
