// Shortened classes of androidx.webkit's boundary helpers that the merged classes call: stand-ins handing on to webkit's own.
package boundary

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

object BoundaryCast {
    @JvmStatic
    fun <T> cast(type: Class<T>, handler: InvocationHandler?): T? = BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
