/*
 * Produces one value chosen by an integer kind fixed at construction. Depending on the kind, that
 * value is a fresh object, a shared default, null or Unit after touching a class, a thrown error,
 * a reflective method lookup, a worker Handler, or the result of a system-property read. invoke
 * recomputes on every call and nothing is cached here, so kinds that build objects or threads
 * return a new one each time.
 */
package app.camera.session

import provider.ClassProvider
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.MotionEvent
import com.facebook.react.uimanager.events.EventDispatcher
import com.swmansion.rnscreens.utils.ScreenDummyLayoutHelper
import defaults.DefaultEntry
import defaults.DefaultsRegistry
import events.EventState
import factory.FactoryState
import fixes.BackportedFixes
import items.SoItem
import items.SoItemMap
import keys.PrimaryKeys
import keys.SecondaryKeys
import locals.DefaultLocal
import locals.LocalDefaults
import locals.LocalSlot
import locals.LocalState
import metrics.MetricDefaults
import registry.MapRegistry
import registry.RegistryKeys
import settings.BuildSettings
import state.StateDefaults
import java.lang.reflect.Method
import java.security.SecureRandom
import java.util.BitSet
import java.util.LinkedHashMap

public class LazyValueFactory(private val kind:Int) : ClassProvider{

    /**
     * Building from BackportedFixes selects kind 28, and the fixes argument itself is not read.
     */
    constructor(fixes: BackportedFixes) : this(28)

    override fun invoke(): Any? {
        // Bare field reads below only make sure the owning class is initialized
        when (kind){
            0->{
               return SessionDefaults()
            }
            1->{
                LocalDefaults.current
                return DefaultLocal.value
            }
            2->{
                return LocalState()
            }
            3->{
                return LocalSlot(0)
            }
            4->{
                DefaultsRegistry.entries
                return DefaultEntry.value
            }
            5->{
                return FactoryState()
            }
            6->{
                // Kinds 6 and 9 both give a new SecureRandom, and kinds 25 and 26 both give
                // BuildSettings(0L).
                return SecureRandom()
            }
            7->{
                return MapRegistry(LinkedHashMap())
            }
            8->{
                RegistryKeys.keys
                return null
            }
            9->{
                return SecureRandom()
            }
            10->{
                return null
            }
            11->{
                PrimaryKeys.keys
                return null
            }
            12->{
                SecondaryKeys.keys
                return null
            }
            13->{
                return mj.v_2.a
            }
            14->{
                MetricDefaults.size
                return Unit
            }
            15->{
                MetricDefaults.size
                return java.lang.Boolean.TRUE
            }
            16->{
                // Each call starts a new HandlerThread and returns a Handler bound to its looper,
                // so work posted to that Handler runs off the caller's thread.
                val thread = HandlerThread("FrescoAnimationWorker")
                thread.start()
                return Handler(thread.looper)
            }
            17->{
                // Kinds 17, 18 and 21 never yield a value, because invoking them always throws
                // IllegalStateException.
                throw IllegalStateException("CT type can't be obtain as KType")
            }
            18->{
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }
            19->{
                return EventState()
            }
            20->{
                ScreenDummyLayoutHelper.j
                return "[RNScreens] ReactContext missing in onHostResume! This should not happen."
            }
            21->{
                throw IllegalStateException("Star projection doesn't have type")
            }
            22->{
                // This stays null if neither the three-argument nor the two-argument
                // handleMotionEvent exists on f_2, so the caller gets null rather than an
                // exception.
                var handleTouchEvent: Method? = null
                try {
                    handleTouchEvent = com.facebook.react.uimanager.f_2::class.java.getMethod(
                        "handleMotionEvent",
                        MotionEvent::class.java,
                        EventDispatcher::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (ex: NoSuchMethodException) {
                    try {
                        // Fall back to the two-argument signature
                        handleTouchEvent = com.facebook.react.uimanager.f_2::class.java.getMethod(
                            "handleMotionEvent", MotionEvent::class.java, EventDispatcher::class.java
                        )
                    } catch (oldEx: NoSuchMethodException) {
                    }
                }
                return handleTouchEvent
            }
            23->{
                return SoItem(SoItemMap.of(1308617531))
            }
            24->{
                StateDefaults.state
                return null
            }
            25->{
                return BuildSettings(0L)
            }
            26->{
                return BuildSettings(0L)
            }
            27->{
                // This is an exact, case-sensitive match on the brand string, so any other brand,
                // including a differently cased one, gives false.
                return android.os.Build.BRAND == "google"
            }
            28 ->{
                var output: String = ""
                try {
                    val clazz = Class.forName("android.os.SystemProperties")
                    val getter = clazz.getMethod("get", String::class.java, String::class.java)
                    output = getter.invoke(clazz, "ro.build.backported_fixes.alias_bitset.long_list", "") as String
                } catch (ignore: Exception) {
                    // just in case it fails, we just use the default value for the string
                }
                // Each token is a decimal long that becomes one 64-bit word of the bitset.
                val tokens = output.split(',')
                val words = buildList<Long> {
                    for (s in tokens) {
                        try {
                            add(s.toLong())
                        } catch (nfe: NumberFormatException) {
                            // A non-numeric token is skipped: "5,x,7" gives [5, 7].
                            continue
                        }
                    }
                }
                // BitSet.valueOf is little-endian: word 0 covers bits 0 to 63 and word 1 covers
                // bits 64 to 127. For the property "5,1" the words are [5, 1], which set bits 0, 2
                // and 64. If no words parse, size() is 0 and the empty set below is returned.
                val bitSet = BitSet.valueOf(words.toLongArray())
                val capacity = bitSet.size()
                if (capacity != 0) {
                    // Collect the indexes of all set bits
                    return buildSet(capacity) {
                        var i = 0
                        // nextSetBit returns -1 once no set bit remains, which ends the loop; for
                        // [5, 1] the walk visits 0, 2 and 64, then stops. Index 0 is tested
                        // directly because the walk starts there without a nextSetBit call.
                        while (i >= 0) {
                            if (bitSet[i]) {
                                add(i)
                            }
                            // Stops the walk before i + 1 would overflow Int.
                            if (i == Int.MAX_VALUE) break
                            i = bitSet.nextSetBit(i + 1)
                        }
                    }
                }
                return emptySet<Int>()
            }
            else ->{
                // -1 when the limit can't be read
                var textureMaxAllocationSize = -1

                // Below API 29 (Q) the property is not read and the result stays -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    textureMaxAllocationSize = try {
                        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                        val method = systemPropertiesClass.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                        method.setAccessible(true)

                        // The property default and the lower bound are both 104857600: a reported
                        // 52428800 becomes 104857600, while 209715200 is returned as is. A missing
                        // method, a non-Int result or any other reflection failure gives -1.
                        val result = method.invoke(null, "ro.hwui.max_texture_allocation_size", 104857600)
                        val value = result as Int
                        if (value < 104857600)
                            104857600
                        else
                            value
                    } catch (t: Throwable) {
                        -1
                    }
                }
                return textureMaxAllocationSize
            }
        }
    }
}
