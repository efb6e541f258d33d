// Classes of react-native-enriched-markdown (npm only) that the merged classes call: plain stand-ins.
package com.swmansion.enriched.markdown.views

import android.content.Context
import android.view.View

open class MathContainerView(context: Context, @JvmField val style: theme.StyleConfig) : View(context) {
    fun applyLatex(latex: String) {}
}
