/*
 * Value-equal key of url, size and border radius for one cached image bitmap.
 */
package app.richtext

internal data class CacheKey(
  val url: String,
  val width: Int,
  val height: Int,
  val borderRadius: Int,
)
