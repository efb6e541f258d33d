/*
 * Hands out DocumentPickerOptions as a KClass, not a Java Class, when invoked.
 */
package documentpicker.bridge

import expo.modules.documentpicker.DocumentPickerOptions
import providers.ClassProvider

object DocumentPickerOptionsClassProvider : ClassProvider {
  override fun invoke(): Any {
    return DocumentPickerOptions::class
  }
}
