// A view holder of an unidentified library whose fade view AnimatorUpdateDispatcher fades: a plain stand-in.
package app.ui2

import android.view.View

class AnimatedView(@JvmField val fadeView: View)
