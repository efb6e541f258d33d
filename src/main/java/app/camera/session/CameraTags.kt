package app.camera.session

import androidx.camera.camera2.pipe.Metadata.Key as TagKeys
import androidx.camera.core.impl.TagBundle as CameraBundle

/**
 * Typed tag keys: bundleTag holds a CameraBundle, useCaseStateTag an Int.
 */
object CameraTags {

    val bundleTag = TagKeys.create("camerax.tag_bundle", CameraBundle::class)

    val useCaseStateTag = TagKeys.create("use_case_camera_state.tag", Int::class)

}
