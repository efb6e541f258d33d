// Classes of Material Components whose shortened members the merged classes call: plain stand-ins.
package com.google.android.material.textfield

import android.content.Context
import android.view.View
import android.widget.LinearLayout

open class TextInputLayout(context: Context) : LinearLayout(context) {
    @JvmField var e: View = View(context)
}
