// CameraX's ContextUtil under another name: hands on to the real member.
package appcontext

import android.content.Context
import androidx.camera.core.impl.utils.ContextUtil

object ContextUtils {
    @JvmStatic
    fun getPersistentApplicationContext(context: Context): Context = ContextUtil.getPersistentApplicationContext(context)
}
