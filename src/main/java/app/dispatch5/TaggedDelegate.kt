/*
 * Wraps one untyped target object behind many callback and supplier interfaces, and each method
 * casts target to the type it needs, so a delegate only serves the calls that match what it holds.
 * The secondary constructor seeds target by kind: GATT property bits for describeProperties, null,
 * or a per-edge Float array for toRectF. The other methods forward to whatever was assigned:
 * RecyclerView position bookkeeping, menu hover scheduling, swipe dismissal, coroutine resumption,
 * dependency graph assembly and certificate candidate choice. A target of the wrong type fails
 * with ClassCastException at the cast.
 */
package app.dispatch5

import adapters.ProducerWrapper
import adapters.TaggedFunction
import android.bluetooth.BluetoothGattCharacteristic
import app.camera.session.ResultHandler
import app.media.MultiTypeAdapter
import camera.support.CameraComponent
import com.facebook.imagepipeline.producers.T_2
import common.Payload
import config.CertificateConfig
import app.dispatch3.Dispatcher
import coroutines.ResumableContinuation
import di.ConstantProvider
import di.Memoizer
import flow.Decorable
import flow.Stream
import graph.ModuleGraph
import graph.RootFactory
import logging.BleLog
import menu.MenuDispatcher
import menu.MenuEntryItem
import menu.MenuGroup
import menu.MenuInfo
import modules.LinkedFactory
import modules.PairedFactory
import modules.QuadFactory
import modules.TripleFactory
import operators.TransformedStream
import org.json.JSONObject
import providers.ValueProvider
import rules.CandidateMatcher
import runnables.HoverRunnable
import schedule.TaggedTask
import selection.Candidate
import store.StoreFactory
import style.Edge
import supply.ContextSupplier
import support.MultiFactory
import support.PageChangeListener
import support.SuccessCallback
import swipe.SwipeCallback
import sync.SyncFactory
import tasks.ConsumeListener
import v1.OutputSink
import values.ValueSupplier
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.graphics.RectF
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Only get() and the secondary constructor read kind. target is a var so it can be assigned after
 * construction, and every method casts it again on each call.
 */
open class TaggedDelegate(@JvmField val kind: Int, @JvmField var target: Any?) :
    SuccessCallback,
    PageChangeListener,

    ContextSupplier,
    ConsumeListener,
    SwipeCallback,
    Decorable,
    ValueSupplier {
    // 14: property flags for describeProperties; 13: no target; others: per-edge values for toRectF
    constructor(kind: Int) : this(
        kind = kind,
        target = when (kind) {
            // These seven bits, in this order, decide which names describeProperties prints and in
            // what sequence.
            14 -> intArrayOf(
                BluetoothGattCharacteristic.PROPERTY_BROADCAST,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE
            )
            13 -> null
            else -> arrayOfNulls<Float>(Edge.values().size)
        }
    )

    /**
     * flag is not read; the delegate gets the given kind and a null target, so target must be
     * assigned before any casting method runs.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    override fun deliverResult(value: Any?) {
        // Passes the value on unchanged.
        val target = target as ResultHandler
        target.invoke(value)
    }

    /**
     * Kind 5 expects an UploadPart target and wraps its value as a Payload in a Dispatcher; every
     * other kind expects a ValueProvider, so the target has to match whichever branch kind
     * selects.
     */
    override fun get(): Any = when (kind) {
        5 -> Dispatcher(
            26,
            (target as UploadPart).get() as Payload
        )
        else -> ProducerWrapper(
            (target as ValueProvider).get() as T_2,
            1
        )
    }

    /**
     * Page state changes, selections and scroll offsets are all ignored.
     */
    override fun onStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrolled(position: Int, offset: Float) = Unit

    override fun cancelPending(menu: MenuGroup, item: MenuItem) {
        val target = this.target as MenuDispatcher
        // Removes only messages posted with this menu as token, which is the token scheduleNext
        // uses, so hovers pending for other menus stay queued.
        target.handler.removeCallbacksAndMessages(menu)
    }

    fun createGraph(): ModuleGraph {
        // A null target throws IllegalStateException naming Context; a non-null target that is not
        // a Context throws ClassCastException instead.
        val context = target as Context?
            ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        val graph = ModuleGraph()
        // Providers are assigned in dependency order because later factories read them from graph
        // when they are constructed; the context goes into a ConstantProvider, not through
        // Memoizer.
        graph.rootProvider = Memoizer.memoize(RootFactory.INSTANCE)
        graph.contextProvider = ConstantProvider(context)
        graph.componentProvider = Memoizer.memoize(
            PairedFactory(graph.contextProvider, 1, CameraComponent(1, graph.contextProvider))
        )
        graph.adapter = MultiTypeAdapter(8, graph.contextProvider)
        graph.storeProvider = Memoizer.memoize(StoreFactory(graph.contextProvider))
        graph.linkedProvider = Memoizer.memoize(LinkedFactory(graph.adapter, 4, graph.storeProvider))
        // This single TripleFactory instance is handed to all three factories below and is not
        // memoized.
        val tripleFactory = TripleFactory(
            graph.contextProvider,
            graph.linkedProvider,
            TaggedTask(2),
            11
        )
        // mainProvider comes last because its UploadPart takes every other provider;
        // linkedProvider fills several argument slots.
        graph.mainProvider = Memoizer.memoize(
            UploadPart(
                SyncFactory(
                    graph.rootProvider,
                    graph.componentProvider,
                    tripleFactory,
                    graph.linkedProvider,
                    graph.linkedProvider
                ),
                MultiFactory(
                    graph.contextProvider,
                    graph.componentProvider,
                    graph.linkedProvider,
                    tripleFactory,
                    graph.rootProvider,
                    graph.linkedProvider,
                    graph.linkedProvider,
                    3
                ),
                QuadFactory(
                    graph.rootProvider,
                    graph.linkedProvider,
                    tripleFactory,
                    graph.linkedProvider
                ),
                21
            )
        )
        return graph
    }

    fun flush() {
        target as OutputSink
    }

    fun dispatchUpdate(update: MeetingFiles) {
        val target = target as RecyclerView
        // cmd is matched as single values 1, 2, 4 and 8; any other value does nothing, as does a
        // null layout manager. For 8, itemCount is passed as the move target and the count is
        // fixed at 1.
        when (update.cmd) {
            1 -> target.layoutManager?.onItemsAdded(target, update.positionStart, update.itemCount)
            2 -> target.layoutManager?.onItemsRemoved(target, update.positionStart, update.itemCount)
            4 -> target.layoutManager?.onItemsUpdated(target, update.positionStart, update.itemCount)
            8 -> target.layoutManager?.onItemsMoved(target, update.positionStart, update.itemCount, 1)
        }
    }

    override fun resumeIfActive(value: Any?) {
        val target = target as ResumableContinuation<Any?>
        // An inactive continuation is left untouched, so a late or repeated value is dropped
        // instead of resuming it again.
        if (target.isActive()) target.resumeWith(Result.success(value))
    }

    /**
     * Scans every child, hidden ones included, for a non-removed holder at position. A visible
     * match returns at once; a hidden match is only remembered, and the last hidden one seen is
     * the one kept.
     */
    fun findViewHolderForPosition(position: Int): ItemHolder? {
        val target = target as RecyclerView
        var closest: ItemHolder? = null
        val childCount = target.f.unfilteredCount()
        for (i in 0 until childCount) {
            val viewHolder = M(target.f.unfilteredChildAt(i))
            if (viewHolder != null && !viewHolder.isRemoved() && viewHolder.position == position) {
                if (target.f.hiddenViews.contains(viewHolder.itemView)) {
                    closest = viewHolder
                } else {
                    return viewHolder
                }
            }
        }
        // The remembered holder is returned only if its view is no longer hidden at this point;
        // otherwise the result is null.
        if (closest != null) {
            if (!target.f.hiddenViews.contains(closest.itemView)) return closest
            if (L1) Log.d(
                "RecyclerView",
                "assuming view holder cannot be find because it is hidden"
            )
        }
        return null
    }

    /**
     * Touches holders whose position lies in [startPosition, startPosition + count); start 3 with
     * count 2 touches 3 and 4. Attached holders get flags 2 and 1024 and invalidated layout
     * params; cached ones get flag 2 and are recycled.
     */
    fun invalidateRange(startPosition: Int, count: Int) {
        val target = target as RecyclerView
        val childCount = target.f.unfilteredCount()
        // limit is exclusive, and a count near Int.MAX_VALUE can overflow it and leave the range
        // empty.
        val limit = count + startPosition

        for (i in 0 until childCount) {
            val view = target.f.unfilteredChildAt(i)
            val viewHolder = M(view)
            if (viewHolder == null || viewHolder.shouldIgnore()) continue
            if (viewHolder.position >= startPosition && viewHolder.position < limit) {
                viewHolder.addFlags(2)
                viewHolder.addFlags(1024)
                val layoutParams = view.layoutParams as ItemLayoutParams
                layoutParams.invalidated = true
            }
        }

        val recycler = target.c
        // Walking down from the last index keeps the indexes still to visit valid if
        // recycleCachedAt takes entry i out of the list.
        for (i in recycler.cachedViews.lastIndex downTo 0) {
            val viewHolder = recycler.cachedViews[i] as ItemHolder?
            if (viewHolder == null) continue
            if (viewHolder.position >= startPosition && viewHolder.position < limit) {
                viewHolder.addFlags(2)
                recycler.recycleCachedAt(i)
            }
        }

        target.v1 = true
    }

    /**
     * Moves every holder at or after positionStart up by itemCount, attached and cached alike;
     * inserting 2 at 5 sends a holder at 7 to 9 and leaves one at 4 in place.
     */
    fun offsetPositionsForInsert(positionStart: Int, itemCount: Int) {
        val target = target as RecyclerView
        val childCount = target.f.unfilteredCount()
        for (i in 0 until childCount) {
            val holder = M(target.f.unfilteredChildAt(i))
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                if (L1) Log.d(
                    "RecyclerView",
                    "offsetPositionRecordsForInsert attached child $i holder $holder now at position ${holder.position + itemCount}"
                )
                holder.offsetPosition(itemCount, false)
                target.r1.f = true
            }
        }
        val recycler = target.c
        val cachedCount = recycler.cachedViews.size
        for (i in 0 until cachedCount) {
            val holder = recycler.cachedViews[i] as ItemHolder?
            if (holder == null || holder.position < positionStart) continue
            if (L1) Log.d(
                "RecyclerView",
                "offsetPositionRecordsForInsert cached $i holder $holder now at position ${holder.position + itemCount}"
            )
            holder.offsetPosition(itemCount, false)
        }
        target.requestLayout()
        target.u1 = true
    }

    override fun animateDismiss(view: View): Boolean {
        val target = target as SwipeDismissBehavior<View>
        val canSwipeDismissView = target.canSwipeDismissView(view)
        // The view is moved only when `canSwipeDismissView` allows dismissal. The return value tells
        // the caller whether it moved.
        if (canSwipeDismissView) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // target.d picks the slide: 0 moves toward the end edge (right in LTR, left in RTL), 1
            // toward the start edge, and anything else always right, each by view.width.
            val direction = when (target.d) {
                0 -> {
                    if (isRtl) {
                        -view.width
                    } else {
                        view.width
                    }
                }
                1 -> {
                    if (isRtl) {
                        view.width
                    } else {
                        -view.width
                    }
                }
                else -> {
                    view.width
                }
            }
            // Shifting by the full width and setting alpha to 0 leaves the view off its slot and
            // invisible; the behavior's listener then handles the dismissal.
            view.offsetLeftAndRight(direction)
            view.alpha = 0F
            target.listener?.onDismiss(view)
        }
        return canSwipeDismissView
    }

    override fun scheduleNext(
        from: MenuGroup,
        prev: MenuEntryItem
    ) {
        val target = target as MenuDispatcher
        // Clears every pending message, not just this menu's, before scheduling.
        target.handler.removeCallbacksAndMessages(null)
        // When from is not in entries nothing is posted; when it is last, nextEntry is null but a
        // runnable is still posted 200 ms ahead with from as its token.
        val index = target.entries.indexOfFirst { (it as MenuInfo).menu === from }
        if (index == -1) return
        val nextEntry = target.entries.getOrNull(index + 1) as MenuInfo?
        target.handler.postAtTime(
            HoverRunnable(this, nextEntry, prev, from),
            from,
            SystemClock.uptimeMillis() + 200
        )
    }

    /**
     * Moving 2 to 5 sends the holder at 2 to 5 and shifts 3..5 down to 2..4; moving 5 to 2 sends 5
     * to 2 and shifts 2..4 up to 3..5. Holders outside both ends are untouched.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        val target = target as RecyclerView
        val childCount = target.f.unfilteredCount()
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            start = to
            end = from
            inBetweenOffset = 1
        }
        for (i in 0 until childCount) {
            val holder = M(target.f.unfilteredChildAt(i))
            if (holder == null || holder.position < start || holder.position > end) continue
            if (L1) Log.d(
                "RecyclerView",
                "offsetPositionRecordsForMove attached child $i holder $holder"
            )
            if (holder.position == from) {
                holder.offsetPosition(to - from, false)
            } else {
                holder.offsetPosition(inBetweenOffset, false)
            }
            target.r1.f = true
        }
        // The cached pass recomputes the same bounds and applies the same offsets as the attached
        // pass.
        val recycler = target.c
        val start2: Int
        val end2: Int
        val inBetweenOffset2: Int
        if (from < to) {
            start2 = from
            end2 = to
            inBetweenOffset2 = -1
        } else {
            start2 = to
            end2 = from
            inBetweenOffset2 = 1
        }
        val cachedCount = recycler.cachedViews.size
        for (i in 0 until cachedCount) {
            val holder = recycler.cachedViews[i] as ItemHolder?
            if (holder == null || holder.position < start2 || holder.position > end2) continue
            if (holder.position == from) {
                holder.offsetPosition(to - from, false)
            } else {
                holder.offsetPosition(inBetweenOffset2, false)
            }
            if (L1) Log.d(
                "RecyclerView",
                "offsetPositionRecordsForMove cached $i holder $holder"
            )
        }
        // Like offsetPositionsForInsert, it ends by requesting layout and setting u1.
        target.requestLayout()
        target.u1 = true
    }

    /**
     * Needs the kind-14 IntArray. One name is printed per array entry whose bit is set, in array
     * order: properties 0x0A gives "[ READ WRITE ]", and 0 gives "[ ]". Bits that are absent from
     * the array are not reported.
     */
    fun describeProperties(properties: Int): String {
        val target = target as IntArray
        val result = StringBuilder().append("[ ")
        for (prop in target) {
            if (properties and prop != 0) {
                val description = when (prop) {
                    BluetoothGattCharacteristic.PROPERTY_BROADCAST -> "BROADCAST"
                    BluetoothGattCharacteristic.PROPERTY_READ -> "READ"
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE -> "WRITE_NO_RESPONSE"
                    BluetoothGattCharacteristic.PROPERTY_WRITE -> "WRITE"
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY -> "NOTIFY"
                    BluetoothGattCharacteristic.PROPERTY_INDICATE -> "INDICATE"
                    BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE -> "SIGNED_WRITE"
                    0 -> ""
                    else -> {
                        // Bits outside the known constants are logged as errors and still listed
                        // by value.
                        BleLog.log(
                            Log.ERROR,
                            null,
                            "Unknown property specified (%d)",
                            prop
                        )
                        "UNKNOWN ($prop -> check android.bluetooth.BluetoothGattCharacteristic)"
                    }
                }
                result.append(description).append(" ")
            }
        }
        result.append("]")
        return result.toString()
    }

    fun toRectF(context: Context, layoutDirection: Int): RectF {
        // Indexes up to 11 are read, so the array needs at least 12 slots. With direction 0 and
        // only target[0] = 4 the result is RectF(4, 4, 4, 4); also setting target[1] = 8 changes
        // only left to 8.
        val target = target as Array<Float?>
        // Each side falls back from its most specific edge to broader ones, ending at 0.
        when (layoutDirection) {
            0 -> {
                val left = target[5] ?: target[1] ?: target[7] ?: target[0] ?: 0F
                val top = target[9] ?: target[3] ?: target[11] ?: target[8] ?: target[0] ?: 0F
                val right = target[6] ?: target[2] ?: target[7] ?: target[0] ?: 0F
                val bottom = target[10] ?: target[4] ?: target[11] ?: target[8] ?: target[0] ?: 0F
                return RectF(left, top, right, bottom)
            }
            // The preference is read on every call and counts as true when absent. When true, left
            // and right swap their whole fallback chains; when false, only the first-choice slots
            // 5 and 6 swap, while 1 and 2 keep their sides.
            1 -> {
                if (context.getSharedPreferences(
                        "com.facebook.react.modules.i18nmanager.I18nUtil",
                        Context.MODE_PRIVATE
                    ).getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true)
                ) {
                    val left = target[6] ?: target[2] ?: target[7] ?: target[0] ?: 0F
                    val top = target[9] ?: target[3] ?: target[11] ?: target[8] ?: target[0] ?: 0F
                    val right = target[5] ?: target[1] ?: target[7] ?: target[0] ?: 0F
                    val bottom = target[10] ?: target[4] ?: target[11] ?: target[8] ?: target[0] ?: 0F
                    return RectF(left, top, right, bottom)
                }
                val left = target[6] ?: target[1] ?: target[7] ?: target[0] ?: 0F
                val top = target[9] ?: target[3] ?: target[11] ?: target[8] ?: target[0] ?: 0F
                val right = target[5] ?: target[2] ?: target[7] ?: target[0] ?: 0F
                val bottom = target[10] ?: target[4] ?: target[11] ?: target[8] ?: target[0] ?: 0F
                return RectF(left, top, right, bottom)
            }
            else -> throw IllegalArgumentException("Expected resolved layout direction")
        }
    }

    /**
     * A null or non-matching candidate loses first, then a null or non-matching other loses. Next,
     * whichever side's url or extras differ from the config loses, with candidate checked first.
     * If neither side is ruled out, the later createdAt wins, and a tie goes to other.
     */
    fun isPreferred(
        candidate: Candidate?,
        other: Candidate?,
        args: JSONObject?
    ): Boolean {
        val config = target as CertificateConfig
        val configExtras = config.extras
        val configUrl = config.url

        if (candidate == null || !CandidateMatcher.matches(candidate, args)) return false
        if (other == null || !CandidateMatcher.matches(other, args)) return true
        // A null url or null extras counts as compatible with the config; only a non-null value
        // that differs from it disqualifies.
        if (candidate.url != null && candidate.url != configUrl) return false
        if (candidate.extras != null && candidate.extras != configExtras) return false
        if (other.url != null && other.url != configUrl) return true
        if (other.extras != null && other.extras != configExtras) return true
        return candidate.createdAt.after(other.createdAt)
    }

    /**
     * Returns a new TransformedStream over e and leaves e unchanged; the TaggedFunction it uses is
     * built with this delegate.
     */
    override fun decorate(e: Stream): Stream = TransformedStream(e, TaggedFunction(5, this), 1)
}
