// Stand-in for expo-media-library (not served): an asset's media type, as JS names it.
package expo.modules.medialibrary.next.objects.wrappers

enum class MediaType { AUDIO, PHOTO, VIDEO, UNKNOWN }
