package icons

/** The icons IconDrawable draws. */
enum class IconType {
  COPY,
  DOCUMENT
}
