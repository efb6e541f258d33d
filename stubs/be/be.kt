// Shortened classes of react-native-enriched-markdown's views and segments that the merged classes call: plain stand-ins.
package be

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

open class c_2(context: Context) : FrameLayout(context) {
    @JvmField val e = ArrayList<View>()
    @JvmField var n_2 = false
    @JvmField var k = false
    @JvmField var l = 0f
    @JvmField var o: Any? = null
    @JvmField var p: Any? = null
    @JvmField var flags: Any? = null

    open fun a() {}
    open fun b() {}
    open fun toSegment(node: Any?, style: theme.StyleConfig): x_2 = x_2()

    companion object {
        @JvmStatic
        fun collectSegments(ast: Any?): List<Any?> = emptyList()
    }
}

open class x_2

class w_2(@JvmField val a: CharSequence, @JvmField val b: List<Any?>, @JvmField val c: Boolean, @JvmField val d: Float) : x_2()

class v_2(@JvmField val a: Any?) : x_2()

class u_2(@JvmField val a: String) : x_2()

class TextHelper {
    fun B() {}
}

open class d_2(context: Context) : TextView(context) {
    @JvmField val h = TextHelper()

    fun setIsSelectable(value: Boolean) {}
    fun setLastElementMarginBottom(value: Float) {}
    fun setOnTaskListItemPressCallback(callback: Any?) {}
}
