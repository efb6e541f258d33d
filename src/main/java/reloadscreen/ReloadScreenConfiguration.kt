/*
 * Immutable settings read by ReloadScreenView: background color as an Int, image source with its
 * layout flags, fade, and spinner settings.
 */
package reloadscreen

import expo.modules.updates.reloadscreen.ImageResizeMode
import expo.modules.updates.reloadscreen.ReloadScreenImageSource

data class ReloadScreenConfiguration(
  val backgroundColor: Int,
  val image: ReloadScreenImageSource?,
  val imageResizeMode: ImageResizeMode,
  val imageFullScreen: Boolean,
  val fade: Boolean,
  val spinner: SpinnerConfiguration
)
