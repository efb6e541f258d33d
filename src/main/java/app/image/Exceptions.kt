/*
 * Defines the coded error for an image that fails to decode.
 */
package app.image

import expo.modules.kotlin.exception.CodedException

object Exceptions {
    class ImageDecodeFailed : CodedException("Failed to decode the image")
}
