// Stand-in for expo-media-library (not served): an asset's media type, as JS names it.
package expo.modules.medialibrary.next.objects.wrappers

enum class MediaType {
  AUDIO, PHOTO, VIDEO, UNKNOWN;

  /** MediaStore's media_type value of this type. */
  fun toMediaStoreValue(): Int = when (this) {
    AUDIO -> android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
    PHOTO -> android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
    VIDEO -> android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
    UNKNOWN -> android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
  }
}
