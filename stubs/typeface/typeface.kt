// Shortened classes of Compose ui-text's platform typeface API that the merged classes call: plain stand-ins.
package typeface

import android.graphics.Typeface

data class Weight(@JvmField val value: Int) {
    companion object {
        @JvmField val NORMAL = Weight(400)
    }
}

class FamilyName(@JvmField val name: String)

interface TypefaceFactory {
    fun createDefaultTypeface(weight: Weight, style: Int): Typeface
    fun createTypefaceForFont(family: FamilyName, weight: Weight, style: Int): Typeface
}
