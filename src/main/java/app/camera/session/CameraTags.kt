package app.camera.session

import bundle.CameraBundle
import util.TagKeys

/**
 * Typed tag keys: bundleTag holds a CameraBundle, useCaseStateTag an Int.
 */
object CameraTags {

    val bundleTag = TagKeys.create(CameraBundle::class, "camerax.tag_bundle")

    val useCaseStateTag = TagKeys.create(Int::class, "use_case_camera_state.tag")

}
