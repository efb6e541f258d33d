/*
 * Checks that CameraTags exposes the very tag key objects the CameraX camera2 implementation
 * defines, compared by identity rather than equality.
 */
package app.camera.session

import androidx.camera.camera2.impl.CAMERAX_TAG_BUNDLE
import androidx.camera.camera2.impl.USE_CASE_CAMERA_STATE_CUSTOM_TAG
import org.junit.Assert.assertSame
import org.junit.Test

class CameraTagsTest {
  @Test
  fun theTagsAreTheKeysCameraXsPipelineReads() {
    assertSame(CAMERAX_TAG_BUNDLE, CameraTags.bundleTag)
    assertSame(USE_CASE_CAMERA_STATE_CUSTOM_TAG, CameraTags.useCaseStateTag)
  }
}
