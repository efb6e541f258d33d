/*
 * Spinner settings that ReloadScreenView destructures in declaration order: enabled, color, size.
 */
package reloadscreen

import expo.modules.updates.reloadscreen.SpinnerSize

data class SpinnerConfiguration(
  val enabled: Boolean,
  val color: Int,
  val size: SpinnerSize
)
