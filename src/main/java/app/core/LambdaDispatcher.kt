/*
 * Bundles many small one-argument lambdas into one callable class, where the kind fixed at
 * construction picks the branch that invoke runs. Each branch casts the argument to the type it
 * expects, so a mismatched argument throws ClassCastException, and branches run only for their
 * effects return Unit. Some branches build further instances as join transforms: kind 12 renders a
 * list of cells as a pipe-delimited row using kind 13 for cell text and kind 14 for alignment
 * markers, and kind 15 joins cells with tabs using kind 11.
 */
package app.core

import android.database.Cursor
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Layout
import android.view.View
import expo.modules.camera.ExpoCameraView
import expo.modules.camera.common.BarcodeScannedEvent
import expo.modules.camera.common.PictureSavedEvent

/**
 * A single function object that runs one of several small lambdas, selected by [kind].
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            u2.z_2.p(p1 as u2.C_2)
            Unit
        }
        1 -> {
            u2.z_2.l(p1 as u2.C_2, 1)
            Unit
        }
        // Returns 1.0 only when the value lies strictly between 0.1 and 0.95, so 0.5 gives 1.0
        // while 0.1 and 0.95 both give 0.0; NaN fails both comparisons, so the negations pass and
        // it yields 1.0.
        2 -> (p1 as Float).let { if (!(it <= 0.1f) && !(it >= 0.95f)) 1.0f else 0.0f }
        // Formats as two lowercase hex digits, with negative bytes shown unsigned, so 10 becomes
        // "0a" and -1 becomes "ff".
        3 -> (p1 as Byte).let { "%02x".format(it) }
        4 -> (p1 as Byte).let { "%02x".format(it) }
        5 -> {
            val c = p1 as Cursor
            val p = vh.h_2.i
            // getColumnIndexOrThrow throws if the cursor's projection lacks any of these columns,
            // so the query feeding this branch must select all of them.
            val col0 = c.getColumnIndexOrThrow("_id")
            val col1 = c.getColumnIndexOrThrow("_display_name")
            val col2 = c.getColumnIndexOrThrow("datetaken")
            val col3 = c.getColumnIndexOrThrow("date_modified")
            val col4 = c.getColumnIndexOrThrow("width")
            val col5 = c.getColumnIndexOrThrow("height")
            val col6 = c.getColumnIndexOrThrow("_data")
            // The is_favorite column is looked up only on API 30 and above; on older versions the
            // last argument is null instead of throwing on a missing column.
            val col7 = if (Build.VERSION.SDK_INT >= 30) c.getColumnIndexOrThrow("is_favorite") else null
            vh.h_2(
                c.getLong(col0),
                c.getString(col1),
                database.getNullableLong(c, col2),
                database.getNullableLong(c, col3),
                database.getNullableInt(c, col4),
                database.getNullableInt(c, col5),
                c.getString(col6),
                col7?.let { database.getNullableInt(c, it) },
            )
        }
        6 -> {
            val c = p1 as Cursor
            val p = vh.i_2.j
            val col0 = c.getColumnIndexOrThrow("_id")
            val col1 = c.getColumnIndexOrThrow("_display_name")
            val col2 = c.getColumnIndexOrThrow("datetaken")
            val col3 = c.getColumnIndexOrThrow("date_modified")
            val col4 = c.getColumnIndexOrThrow("width")
            val col5 = c.getColumnIndexOrThrow("height")
            // Same row shape as kind 5 with an extra nullable duration, read as a Long.
            val col6 = c.getColumnIndexOrThrow("duration")
            val col7 = c.getColumnIndexOrThrow("_data")
            val col8 = if (Build.VERSION.SDK_INT >= 30) c.getColumnIndexOrThrow("is_favorite") else null
            vh.i_2(
                c.getLong(col0),
                c.getString(col1),
                database.getNullableLong(c, col2),
                database.getNullableLong(c, col3),
                database.getNullableInt(c, col4),
                database.getNullableInt(c, col5),
                database.getNullableLong(c, col6),
                c.getString(col7),
                col8?.let { database.getNullableInt(c, it) },
            )
        }
        7 -> {
            val c = p1 as Cursor
            val p = vh.e_2.h
            val col0 = c.getColumnIndexOrThrow("_id")
            val col1 = c.getColumnIndexOrThrow("_display_name")
            val col2 = c.getColumnIndexOrThrow("datetaken")
            val col3 = c.getColumnIndexOrThrow("date_modified")
            // Unlike kinds 5 and 6, this row has no width or height but does read duration.
            val col4 = c.getColumnIndexOrThrow("duration")
            val col5 = c.getColumnIndexOrThrow("_data")
            val col6 = if (Build.VERSION.SDK_INT >= 30) c.getColumnIndexOrThrow("is_favorite") else null
            vh.e_2(
                c.getLong(col0),
                c.getString(col1),
                database.getNullableLong(c, col2),
                database.getNullableLong(c, col3),
                database.getNullableLong(c, col4),
                c.getString(col5),
                col6?.let { database.getNullableInt(c, it) },
            )
        }
        8 -> {
            u2.z_2.l(p1 as u2.C_2, 8)
            Unit
        }
        // Expects a list whose element 0 is an Int and element 1 is a Float; a shorter list throws
        // IndexOutOfBoundsException.
        9 -> (p1 as List<*>).let { row -> q1.p_2(row[0] as Int, row[1] as Float, U0.b_2(1, row)) }
        10 -> {
            val row = p1 as List<*>
            q1.q_2.b
            q1.q_2(row[0] as Int, row[1] as Float, U0.b_2(2, row))
        }
        11 -> (p1 as qe.n).b
        12 -> {
            val row = p1 as List<*>
            // Builds one line such as "| a | b |" followed by a newline, with cell text taken from
            // kind 13.
            val line = "| " + row.joinToString(" | ", transform = LambdaDispatcher(13) as (Any?) -> CharSequence) + " |\n"
            val last = row.lastOrNull() as qe.n?
            // A flagged row is followed by the alignment row
            if (last != null && last.d) {
                // The alignment row uses the same pipe layout, with markers from kind 14.
                line + ("| " + row.joinToString(" | ", transform = LambdaDispatcher(14) as (Any?) -> CharSequence) + " |\n")
            } else {
                line
            }
        }
        13 -> (p1 as qe.n).c
        // Maps cell alignment to a marker: centre gives ":---:", opposite gives "---:", and normal
        // or any other value gives "---".
        14 -> (p1 as qe.n).e.let { when (it) { Layout.Alignment.ALIGN_NORMAL -> "---"; Layout.Alignment.ALIGN_CENTER -> ":---:"; Layout.Alignment.ALIGN_OPPOSITE -> "---:"; else -> "---" } }
        15 -> (p1 as List<*>).joinToString("\t", transform = LambdaDispatcher(11) as (Any?) -> CharSequence)
        16 -> {
            p1 as u2.C_2
            r1.a_2.a
            Unit
        }
        17 -> {
            (p1 as u2.C_2).g(u2.x_2.y, Unit)
            Unit
        }
        18 -> {
            p1 as u2.C_2
            Unit
        }
        19 -> {
            // Clears the node's p flag before passing it on, and always returns false.
            val node = (p1 as m2.E0_2) as r1.z0_2
            node.p = false
            m2.l_2.p(node)
            false
        }
        20 -> (p1 as View).id
        21 -> {
            val item = p1 as se.f_2
            se.g_2.m
            f7.a_2.j(item.f) && !item.H
        }
        22 -> ExpoCameraView.f(p1 as BarcodeScannedEvent)
        23 -> ExpoCameraView.b(p1 as PictureSavedEvent)
        24 -> (p1 as BitmapFactory.Options).outHeight
        25 -> (p1 as BitmapFactory.Options).outWidth
        26 -> {
            val node = p1 as m2.H_2
            val scope = node.a.b
            val saved = scope.A()
            scope.q().h()
            // Draws the node inside a temporarily restricted area, then restores the saved state
            try {
                ((scope.b as B2.p_2).a as P2.c_2).q().o(-Float.MAX_VALUE, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                node.b()
            } finally {
                // Restoring in finally puts the saved state back even if drawing the node throws.
                A3.b_2.u(scope, saved)
            }
            Unit
        }
        27 -> t1.r_2(E0.c_2(p1 as Float, E0.d_2.j, null, 12))
        28 -> {
            (p1 as v1.b0_2).a?.invoke()
            Unit
        }
        else -> (p1 as ve.B_2).b()
    }
}
