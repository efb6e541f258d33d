// Compose foundation's WindowInsets under another name: a plain stand-in.
package app.layout

import app.geometry.LayoutDirectionMode
import app.geometry.ScreenDensity

interface EdgeInsets {
    fun topInset(density: ScreenDensity): Int

    fun bottomInset(density: ScreenDensity): Int

    fun leftInset(density: ScreenDensity, direction: LayoutDirectionMode): Int

    fun rightInset(density: ScreenDensity, direction: LayoutDirectionMode): Int
}
