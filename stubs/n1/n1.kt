// Shortened classes of Compose foundation that the merged classes call: plain stand-ins.
package n1

import android.view.textclassifier.TextClassifier

/** The text classifier holder: its mutex ([e]) and classifier ([f]). */
class r_2 {
    @JvmField
    var e: el.a_2 = el.c_2()

    @JvmField
    var f: TextClassifier? = null
}
