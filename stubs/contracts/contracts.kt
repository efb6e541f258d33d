// Shortened classes of expo-image-picker's activity contracts that the merged classes call: plain stand-ins.
package contracts

import android.content.Intent
import appcompat.ActivityInput
import java.io.Serializable

interface CameraContract {
    fun createCameraIntent(activityInput: ActivityInput, intentArgs: Serializable): Intent
    fun parseResult(intentArgs: Serializable, resultCode: Int, resultData: Intent?): Any
}
