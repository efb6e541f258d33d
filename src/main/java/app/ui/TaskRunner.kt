/*
 * Runs one of sixteen actions picked by kind on three untyped values, so a single callable type
 * can stand in for many small deferred tasks. Each branch first casts first, second and third to
 * the types it needs, then works only through those objects. The task keeps no state of its own
 * and can be invoked any number of times. The caller must pair each kind with values of the
 * matching types, or the cast fails before any work is done.
 */
package app.ui

import B6.o
import E.l_2
import L0.A_2
import L0.F1_2
import L0.S_2
import L0.t_2
import L0.w_2
import R0.D_2
import U.K0_2
import U.L0_2
import Vk.B_2
import Yh.G3_2
import Yh.U1_2
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import be.u_2
import com.swmansion.enriched.markdown.views.MathContainerView
import expo.modules.ui.DatePickerResult
import fb.i4_2
import he.q_2
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.Calendar
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import m2.h0_2
import app.core.E7_2
import app.core.G7_2
import app.core.W7_2
import app.core.Z5_2
import app.core.a6_2
import qe.p_2
import v1.H_2
import v1.M0_2
import v1.Z_2
import v1.y_2
import z.G_2
import z.z_2
import z1.J_2

/** Runs one of several deferred actions, selected by [kind], on the three held values. */
class TaskRunner : Aj.a_2 {
    /**
     * Values 0 to 14 each have their own branch in invoke, and any other value runs the final else
     * branch.
     */
    @JvmField val kind: Int
    /**
     * Typed as Any? so that one class can carry the inputs of every branch; a value of the wrong
     * type throws ClassCastException at the cast in invoke.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The extra argument is accepted but not stored, so this constructor builds the same task as
     * the four-argument one.
     */
    constructor(first: Any?, second: Any?, third: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The result depends on the branch: true for kind 10, a rectangle or null for kind 7, the
        // called function's result for kinds 0, 5, 6 and 12, and Unit for the rest.
        return when (kind) {
            0 -> {
                val source = first as G_2
                val factory = second as l_2
                val target = third as z_2
                // The mode is read only when the value of source.e reports c() as true; otherwise
                // it stays null and operatingMode falls back to 0.
                val mode = if ((source.e.value as K0_2).c()) source.f.value as L0_2? else null
                var operatingMode: Int
                // A mode whose h is 0 or 1 keeps that value, and any other h is passed on
                // unchanged.
                if (mode != null) {
                    operatingMode = mode.h
                    if (operatingMode == 1) {
                        operatingMode = 1
                    } else if (operatingMode != 0) {
                        if (operatingMode == 0 || operatingMode == 1) {
                            Log.e("CXCP", "Custom operating mode $operatingMode conflicts with standard modes")
                            throw IllegalArgumentException("kotlin.Unit")
                        }
                    } else {
                        operatingMode = 0
                    }
                } else {
                    operatingMode = 0
                }
                // Both maps are read from source at call time, and the false and null arguments
                // are fixed for this branch.
                factory.a(operatingMode, mode, false, target, null, source.c.value as Map<*, *>, source.d.value as Map<*, *>)
            }
            1 -> {
                val owner = first as F1.b_2
                val holder = second as Rd.c_2
                val expected = third as Ref.IntRef
                // owner.a() runs before the counter is read, so its effects come before the
                // conditional decrement.
                owner.a()
                val counter: AtomicInteger = holder.c as F1.a_2
                val target = expected.element
                // Decrements the counter only while its state bits match the expected value.
                do {
                    val current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == target) current - 1 else current))
                Unit
            }
            2 -> {
                val log = first as Ff.e_2
                val filter = second as Z0.a_2
                val completion = third as (Any?) -> Any?
                try {
                    // Kept entries are joined with newlines, and the file at log.a is overwritten
                    // in the platform default charset.
                    val entries = log.c()
                    val kept = ArrayList<Any?>()
                    for (entry in entries) {
                        if (filter.invoke(entry) as Boolean) {
                            kept.add(entry)
                        }
                    }
                    val path = log.a
                    val file = File(path)
                    val text = kept.joinToString("\n")
                    val charset = Charset.defaultCharset()
                    file.writeText(text, charset)
                    completion(null)
                } catch (e: Throwable) {
                    // Any Throwable, errors included, reaches the completion wrapped in an
                    // Exception, while success passes null.
                    completion(Exception(e))
                }
                Unit
            }
            3 -> {
                val log = first as Ff.e_2
                val entry = second as String
                val completion = third as (Any?) -> Any?
                try {
                    // The newline prefix is added only when log.b() is nonzero; for entry "x" the
                    // file gets "x" when b() is 0 and "\nx" otherwise.
                    val text = if (log.b() != 0L) "\n" + entry else entry
                    val path = log.a
                    val file = File(path)
                    val charset = Charset.defaultCharset()
                    file.appendText(text, charset)
                    completion(null)
                } catch (e: Error) {
                    completion(e)
                } catch (e: IOException) {
                    completion(Error(e))
                }
                Unit
            }
            4 -> {
                val node = first as L0.z_2
                val target = second as F1_2
                val coordinates = third as t_2
                val requests = node.t
                // Requests are taken from the end of the vector and resumed one by one. The loop
                // stops when the vector is empty or when a request's rectangle is non-null and i1
                // returns false; a null rectangle counts as handled and is resumed.
                while (true) {
                    val vector = requests.b as w1.b_2
                    var size = vector.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val rect = (vector.a[size] as w_2).a.invoke() as R1.c_2?
                    if (if (rect == null) false else !L0.z_2.i1(node, rect, 0L, 0L, 3)) {
                        break
                    }
                    val current = requests.b as w1.b_2
                    (current.m(current.c - 1) as w_2).b.resumeWith(Result.success(Unit))
                }
                // node.u is cleared only when node.s yields a non-null rectangle that passes i1.
                if (node.u) {
                    val rect = node.s.invoke() as R1.c_2?
                    if (rect != null && L0.z_2.i1(node, rect, 0L, 0L, 3)) {
                        node.u = false
                    }
                }
                // target.e is updated on every run, whether or not any request was resumed.
                target.e = L0.z_2.g1(node, coordinates, 0L)
                Unit
            }
            5 -> {
                val state = first as y_2
                val owner = second as D_2
                val delegate = third as R0.d_2
                val value = state.value as R0.j_2
                val value1 = owner.e.f.value as Gj.e_2
                val pair = o(value1, value)
                R0.l_2(owner, value, delegate, pair)
            }
            6 -> {
                val firstState: M0_2 = first as Z_2
                val secondState: M0_2 = second as Z_2
                val countProvider = third as Aj.a_2
                val value = firstState.value as Aj.n
                val value1 = secondState.value as (Any?) -> Any?
                val count = (countProvider.invoke() as Number).toInt()
                U0.t_2(value, value1, count)
            }
            7 -> {
                val node = first as V0.h_2
                val rect = V0.h_2.g1(node, second as h0_2, third as M2.v_2)
                val result: R1.c_2?
                if (rect != null) {
                    val layout = node.o
                    if (J2.l_2.a(layout.v, A_2.a)) {
                        O0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign bit of both packed floats (0x8000000080000000).
                    result = rect.j(layout.k1(rect, layout.h1(), 0L) xor -0x7fffffff80000000L)
                } else {
                    result = null
                }
                result
            }
            8 -> {
                val selectedDate = first as Long?
                val timeState = second as G7_2
                val callback = third as (Any?) -> Any?
                val calendar = Calendar.getInstance()
                if (selectedDate != null) {
                    calendar.timeInMillis = selectedDate
                }
                calendar.set(Calendar.HOUR_OF_DAY, timeState.l())
                calendar.set(Calendar.MINUTE, timeState.e())
                val time: Long = calendar.time.time
                callback(DatePickerResult(time))
                Unit
            }
            9 -> {
                val container = first as be.c_2
                val blocks = second as ArrayList<be.x_2>
                val renderer = third as q_2
                // The views are rebuilt between container.a() and container.b(), with one view per
                // block in list order.
                container.a()
                for (block in blocks) {
                    var view: View
                    // Three block types are handled, and any other type throws
                    // NoWhenBranchMatchedException.
                    if (block is be.w_2) {
                        val context = container.context
                        val textView = be.d_2(context)
                        view = textView
                        textView.setIsSelectable(container.n_2)
                        // Zd.a_2.w runs only on API 26 or newer and only when the block's c flag
                        // is set.
                        if (Build.VERSION.SDK_INT >= 26 && block.c) {
                            Zd.a_2.w(textView)
                        }
                        textView.setLastElementMarginBottom(block.d)
                        textView.setText(block.a)
                        // The movement method is set only when it is not already a pe.a_2, so
                        // reused views keep theirs.
                        if (textView.movementMethod !is pe.a_2) {
                            textView.movementMethod = pe.a_2()
                        }
                        textView.h.B()
                        val iterator = block.b.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as ge.l_2).a(textView)
                        }
                        textView.setOnTaskListItemPressCallback(S_2(4, container))
                    } else if (block is be.v_2) {
                        val context = container.context
                        val tableView = p_2(context, renderer)
                        view = tableView
                        tableView.setAllowFontScaling(container.k)
                        tableView.setMaxFontSizeMultiplier(container.l)
                        tableView.setOnLinkPress(container.o)
                        tableView.setOnLinkLongPress(container.p)
                        tableView.a(block.a)
                    } else {
                        if (block !is u_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val args = arrayOfNulls<Any>(1)
                        try {
                            // Built by reflection so that math rendering stays optional.
                            val types = arrayOf<Class<*>>(Context::class.java, q_2::class.java)
                            val instance = MathContainerView::class.java.getConstructor(*types)
                                .newInstance(container.context, renderer)
                            view = instance as View
                            val types1 = arrayOf<Class<*>>(String::class.java)
                            val method: Method = MathContainerView::class.java.getMethod("applyLatex", *types1)
                            args[0] = block.a
                            method.invoke(view, *args)
                        } catch (e: Exception) {
                            val context = container.context
                            view = View(context)
                        }
                    }
                    // Each view is added both to container.e and as a child, so the two stay in
                    // the same order.
                    container.e.add(view)
                    container.addView(view)
                }
                container.b()
                Unit
            }
            10 -> {
                val sheetState = first as Z5_2
                val scope = second as Vk.z_2
                val target = third as Z5_2
                // sheetState.c is asked with the Expanded value, and the launch happens only when
                // it returns true; the branch itself always returns true.
                if (sheetState.c.invoke(a6_2.Expanded) as Boolean) {
                    B_2.z(scope, null, null, U1_2(target, null, 11), 3)
                }
                true
            }
            11 -> {
                val sheetState = first as Z5_2
                val start = second as E0.z_2
                val end = third as E0.z_2
                // Both bounds are stored together, replacing the earlier pair.
                sheetState.f = start
                sheetState.g = end
                Unit
            }
            12 -> {
                val layout = first as p1.l_2
                val density = second as J2.c_2
                val rectState: M0_2 = third as Z_2
                val size = E7_2.q(layout)
                val width = density.p0(J2.g_2.a(size))
                val height = density.p0(J2.g_2.b(size))
                val widthBits = width.toRawBits().toLong()
                // The width bits go in the high 32 bits and the height bits in the low 32 bits.
                // The mask stops toLong sign extension when a negative float sets the top raw bit,
                // which would otherwise overwrite the width half.
                val packed = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                (rectState.value as R1.c_2).a(packed)
            }
            13 -> {
                val tooltipState = first as W7_2
                val scope = second as Vk.z_2
                val visible = third as Z_2
                // Both steps run only when tooltipState.b() is true. visible is set to false right
                // after the launch, without waiting for the coroutine.
                if (tooltipState.b()) {
                    B_2.z(scope, null, null, G3_2(tooltipState, null, 1), 3)
                    visible.value = false
                }
                Unit
            }
            14 -> {
                val node = first as H_2
                val next = second as z1.a_2
                val replacement = third as y1.g_2
                val owner = node.M
                val previous = owner.b
                // The nested try/finally blocks restore owner.e, then node.G, o_2 and v, then
                // owner.b, in reverse order of change, even when the inner body throws.
                try {
                    owner.b = next
                    val savedG = node.G
                    val savedArray = node.o_2
                    val savedV = node.v
                    node.o_2 = null
                    node.v = null
                    try {
                        node.G = replacement
                        val savedFlag = owner.e
                        try {
                            owner.e = false
                            throw NullPointerException()
                        } finally {
                            owner.e = savedFlag
                        }
                    } finally {
                        node.G = savedG
                        node.o_2 = savedArray
                        node.v = savedV
                    }
                } finally {
                    owner.b = previous
                }
            }
            else -> {
                val anchor = first as y1.b_2?
                val layout = second as y1.k_2
                val source = third as J_2
                // With an anchor, layout.a receives the anchor's offset from c minus the current t
                // before t is read again.
                if (anchor != null) {
                    layout.a(layout.c(anchor) - layout.t)
                }
                val t = layout.t
                var index: Int? = null
                val list = i4_2.a(layout, null, t, null)
                val entry = list.firstOrNull() as K1.c_2?
                if (entry != null) {
                    // index comes from the first entry of the list built at t, and it stays null
                    // when that list is empty.
                    index = entry.c
                }
                var extra: List<*> = source.a(index)
                // Only the head of extra is rebuilt with index; for example, extra [h, r] and list
                // [l1] become [K1.c_2(h.a, h.b, index), r, l1].
                if (index != null && !extra.isEmpty()) {
                    val head = extra.first() as K1.c_2
                    val rest = extra.drop(1)
                    val position = head.a
                    val payload: Ad.u_2 = head.b
                    extra = listOf(K1.c_2(position, payload, index)) + rest
                }
                val combined = extra + list
                val flag = source.c()
                // The combined list, with extra first and then the entries found at t, is passed
                // on together with source.c().
                K1.a_2(flag, combined)
            }
        }
    }
}
