/*
 * Acts as one function object whose behaviour is chosen by the integer kind given at construction.
 * Each call to invoke casts its argument to the type that kind expects, and the call fails if the
 * argument has a different type. Some kinds ignore the argument and return a constant or a new
 * map. Others format bytes as hex, or return a MeetingUploadPart copy with a changed status. The
 * only shared state is the lock and list used by kind 11.
 */
package app.compose

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.meeting.upload.MeetingUploadPart
import java.util.concurrent.ConcurrentHashMap

/**
 * Any kind without its own branch returns true.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as m2.H_2).b()
                Unit
            }

            1 -> Unit
            2 -> {
                val r = p1 as v1.r_2
                val context = r.d(LocalContext) as Context
                val c = r.d(n2.n0_2.h) as J2.c_2
                // When this value is null, the branch returns null and G0.l_2 is not called.
                val q = r.d(G0.r0_2.a) as G0.q0?
                if (q != null) {
                    G0.l_2(context, c, q.a, q.b)
                } else null
            }

            3 -> {
                u2.z_2.k(p1 as u2.C_2, u2.k_2.d)
                Unit
            }

            4 -> {
                val intValue = p1 as Int
                G0.E0_2(intValue)
            }

            5 -> {
                val i2 = p1 as wg.i_2
                i2.c.f
            }

            6 -> {
                // Setting bit 8 always yields three hex digits, so substring(1) keeps two. For
                // example, byte 10 becomes 266, then "10a", then "0a".
                val i = (p1 as Byte).toInt() and 0xFF or 256
                val s = i.toString(16)
                s.substring(1)
            }

            7 -> true

            8 -> {
                val d = C2.C_2.d
                val z = p1 as v1.Z_2
                // Throws IllegalArgumentException unless z is a J1.o.
                require(z is J1.o)
                val converted = if (z.value != null) {
                    d.c.invoke(z.value!!)
                } else null
                v1.i0_2(converted, z.b() as v1.K0_2<Any?>)
            }

            9 -> {
                val map = p1 as Map<*, *>
                I1.e_2(map)
            }

            10 -> p1
            11 -> {
                // Every listener runs in index order while the lock is held.
                synchronized(J1.m_2.c) {
                    val i = J1.m_2.i
                    val size = i.size
                    var i2 = 0
                    while (i2 < size) {
                        i[i2].invoke(p1)
                        i2++
                    }
                }
                Unit
            }

            12 -> Unit

            13 -> {
                val type = p1 as Class<*>
                Ji.k_2(J5.j_2(type), false, null)
            }

            14 -> {
                val type = p1 as Class<*>
                Ji.k_2(J5.j_2(type), true, null)
            }

            15 -> ConcurrentHashMap<Any, Any>()
            16 -> ConcurrentHashMap<Any, Any>()
            17 -> {
                if (p1 is Array<*>) {
                    // Recursing through a new kind-17 dispatcher also brackets nested arrays, so
                    // arrayOf(1, arrayOf(2, 3)) becomes "[1, [2, 3]]".
                    p1.joinToString(
                        prefix = "[",
                        postfix = "]",
                        transform = LambdaDispatcher(17) as (Any?) -> CharSequence
                    )
                } else {
                    p1.toString()
                }
            }

            18 -> Unit
            19 -> {
                // Formatter adds 256 to negative bytes, so -1 prints as "ff".
                String.format("%02x", p1 as Byte)
            }

            20 -> String.format("%02x", p1 as Byte)

            21 -> {
                val part = p1 as MeetingUploadPart
                part.copy(status = "failed")
            }

            22 -> String.format("%02X", p1 as Byte)

            23 -> {
                val part = p1 as MeetingUploadPart
                part.copy(status = "failed")
            }

            24 -> (p1 as MeetingUploadPart).copyForPartExpired()

            25 -> (p1 as MeetingUploadPart).copyForPartFailed()

            26 -> {
                val part = p1 as MeetingUploadPart
                part.copy(status = "pending")
            }

            27 -> (p1 as MeetingUploadPart).markPartPending()

            // For example, 3f becomes 1.5f.
            28 -> (p1 as Float) / 2
            else -> true
        }
    }
}
