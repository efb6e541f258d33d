package app.camera.session

import androidx.camera.camera2.pipe.Metadata
import androidx.camera.core.impl.TagBundle

/**
 * Typed tag keys: bundleTag holds a TagBundle, useCaseStateTag an Int.
 */
object CameraTags {

    val bundleTag = Metadata.Key.create("camerax.tag_bundle", TagBundle::class)

    val useCaseStateTag = Metadata.Key.create("use_case_camera_state.tag", Int::class)

}
