// Classes of Material Components whose shortened members the merged classes call: plain stand-ins.; and its end icon layout c with the icon g.
package com.google.android.material.textfield

import android.content.Context
import android.view.View
import android.widget.LinearLayout

open class TextInputLayout(context: Context) : LinearLayout(context) {
    @JvmField var e: View = View(context)
    @JvmField var c = EndCompoundLayout(context)
}

class EndCompoundLayout(context: Context) {
    @JvmField var g: View = View(context)
}
