/*
 * Splits a start-code-delimited byte stream into read-only NAL unit slices, reads a camera's flash
 * availability, and finds or starts a shared loader thread so its context class loader can be
 * cached. extractNalUnits finds where each unit ends with its own word scan and calls findNalStart
 * to skip zero padding up to the next start code. The two mutable fields keep the loader thread
 * and loader between calls, and getDynamiteClassLoader reads and writes them under the object's
 * monitor.
 */
package app.camera3

import app.camera.session.CameraSession

import app.glue.ArrayBackedList
import app.glue.CapacityPolicy
import app.glue.Checks
import app.glue.FixedList

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Looper
import android.util.Log

import androidx.camera.camera2.compat.quirk.FlashAvailabilityBufferUnderflowQuirk

import app.camera.ComponentRegistry

import cameraimpl.CameraMetadataImpl
import cameraimpl.read

import support.AppLogger

import validation.Conditions

import dynamite.DynamiteThread

import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer

object CameraUtils {
    /**
     * Cached by getDynamiteClassLoader; a null is never remembered, so every call made while it is
     * null repeats the lookup.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    @JvmField
    var dynamiteThread: Thread? = null

    /**
     * Splits an Annex B byte stream into its NAL units, without their start codes.
     */
    @JvmStatic
    fun extractNalUnits(buffer: ByteBuffer): ArrayBackedList {
        if (buffer.remaining() == 0) {
            return ArrayBackedList.empty
        }

        // A view with its own position and limit, read big-endian as asReadOnlyBuffer yields,
        // which the word masks below rely on.
        val readOnly = buffer.asReadOnlyBuffer()
        // findNalStart gives the index where 00 00 01 begins, so adding 3 lands on the first
        // payload byte; an all-zero stream yields the limit, the loop never runs and the list is
        // empty.
        var pos = findNalStart(readOnly.position(), readOnly) + 3
        Checks.checkNonNegative(4, "initialCapacity")
        var units = arrayOfNulls<Any>(4)
        var count = 0
        var startPending = true
        var unitStart = pos

        // Example: for 00 00 01 AA BB 00 00 01 CC the first unit starts at 3; the word there ends
        // in two zeros, so pos jumps to 5, where 00 00 01 begins, cutting AA BB; findNalStart(5)
        // gives 5, the next unit starts at 8, and with under four bytes left it runs to the end,
        // giving CC.
        while (pos < readOnly.limit()) {
            if (startPending) {
                // Advance to the next start code (or the end of the buffer).
                while (true) {
                    // With under four bytes left, the unit stops before a final 00 00 00 or 00 00
                    // 01 when exactly three remain, and otherwise runs to the limit.
                    if (pos > readOnly.limit() - 4) {
                        if (pos == readOnly.limit() - 3) {
                            val s = readOnly.getShort(pos)
                            val nextByte = readOnly.get(pos + 2)
                            if (s.toInt() == 0 && (nextByte.toInt() == 0 || nextByte.toInt() == 1))
                                break
                        }
                        pos = readOnly.limit()
                        break
                    }

                    val word = readOnly.getInt(pos)
                    // These are bytes pos..pos+2: 0 means 00 00 00 and 256 means 00 00 01, either
                    // of which ends the unit at pos.
                    val highBits = word and 255.inv()
                    if (highBits == 0 || highBits == 256)
                        break

                    val low24 = 16777215 and word
                    if (low24 == 0 || low24 == 1) {
                        pos++
                        break
                    }
                    // No terminator can start before the word's trailing zeros, so two trailing
                    // zeros allow a skip of 2, one allows 3 and none a whole word.
                    if (65535 and word == 0) {
                        pos += 2
                        continue
                    }
                    if (word and 255 == 0) {
                        pos += 3
                        continue
                    }
                    pos += 4
                }

                val nalLength = pos - unitStart
                val unitBuffer = readOnly.duplicate()
                (unitBuffer as Buffer).position(unitStart)
                (unitBuffer as Buffer).limit(nalLength + unitStart)
                // The slice shares the input's content without copying, so later writes to the
                // input show through; it is read-only and indexed from 0.
                val slice = unitBuffer.slice()
                val newCount = count + 1
                val capacity = CapacityPolicy.expandedCapacity(units.size, newCount)
                if (capacity > units.size) {
                    units = units.copyOf(capacity)
                }
                units[count] = slice
                startPending = false
                count = newCount
                continue
            }

            // findNalStart skips the zero bytes at pos and fails its check on any nonzero byte
            // before the next start code; finding none ends the scan.
            val nalStart = findNalStart(pos, readOnly)
            if (nalStart == readOnly.limit())
                break

            unitStart = nalStart + 3
            pos = unitStart
            startPending = true
        }
        return FixedList.fromArray(count, units)
    }

    @JvmStatic
    fun isFlashAvailable(camera: CameraSession): Boolean {
        val available: Boolean? = try {
            val metadata = camera.metadata
            val key = CameraCharacteristics.FLASH_INFO_AVAILABLE
            (metadata as CameraMetadataImpl).read(key) as Boolean?
        } catch (e: BufferUnderflowException) {
            // Flash is reported unavailable either way; the log is debug for a device registered
            // with the quirk and error otherwise.
            if (ComponentRegistry.lookup(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                if (AppLogger.isDebugEnabled("CXCP"))
                    Log.d("CXCP", "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "].")
            } else if (AppLogger.isErrorEnabled()) {
                Log.e("CXCP", "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "]. Flash is not available.", e)
            }
            false
        }
        if (available == null && AppLogger.isWarnEnabled()) {
            Log.w("CXCP", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.")
        }
        return available ?: false
    }

    /**
     * Returns the index just past the next 3-byte start code at or after [from],
     * or the buffer's limit when there is none.
     */
    @JvmStatic
    fun findNalStart(from: Int, buffer: ByteBuffer): Int {
        // The returned index is where 00 00 01 begins, which is why callers add 3, and every byte
        // skipped on the way must be zero; words are read in the buffer's own order, big-endian
        // for the view above.
        var i = from
        while (true) {
            val lastWordStart = buffer.limit() - 4
            var zeroByte = false
            // For a tail of under four bytes, 00 00 01 returns i, while an all-zero tail returns
            // the limit as "no start code"; any nonzero byte fails the check.
            if (i > lastWordStart) {
                if (i <= buffer.limit() - 3) {
                    Conditions.verify("Invalid NAL units", buffer.getShort(i).toInt() == 0)
                    val nextByte = buffer.get(i + 2)
                    if (nextByte.toInt() == 1)
                        return i

                    Conditions.verify("Invalid NAL units", nextByte.toInt() == 0 || zeroByte)
                } else {
                    while (i < buffer.limit()) {
                        Conditions.verify("Invalid NAL units", buffer.get(i).toInt() == 0)
                        i++
                    }
                }
                return buffer.limit()
            }
            val word = buffer.getInt(i)
            val highBits = word and 255.inv()
            if (highBits == 256)
                return i

            // Past this check bytes i..i+2 are zero: a low byte of 1 puts the start code at i+1, a
            // 0 moves the scan one byte, and anything else fails.
            Conditions.verify("Invalid Nal units", highBits == 0)
            val lowByte = word and 255
            if (lowByte == 1)
                return i + 1

            if (lowByte == 0)
                zeroByte = true

            Conditions.verify("Invalid Nal units", zeroByte)
            i++
        }
    }

    /**
     * Returns the context class loader of the "GmsDynamite" thread, creating that thread
     * in the "dynamiteLoader" group when it does not exist yet.
     */
    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader == null) {
            var thread = dynamiteThread
            var loader: ClassLoader? = null
            if (thread == null) {
                val threadGroup = Looper.getMainLooper().thread.threadGroup
                if (threadGroup != null) {
                    // Locking the Void class object serializes this search with any other code in
                    // the process that locks the same object.
                    synchronized(Void::class.java) {
                        try {
                            // enumerate includes nested groups; the first one named dynamiteLoader
                            // is reused, otherwise a new one is made under the main group, and an
                            // existing GmsDynamite thread is likewise adopted.
                            val groupCount = threadGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(groupCount)
                            threadGroup.enumerate(groups)
                            var loaderGroup: ThreadGroup? = null
                            for (i in 0 until groupCount) {
                                val candidate = groups[i]!!
                                if ("dynamiteLoader" == candidate.name) {
                                    loaderGroup = candidate
                                    break
                                }
                            }
                            val group = loaderGroup ?: ThreadGroup(threadGroup, "dynamiteLoader")
                            val threadCount = group.activeCount()
                            val threads = arrayOfNulls<Thread>(threadCount)
                            group.enumerate(threads)
                            for (i in 0 until threadCount) {
                                val candidate = threads[i]!!
                                if ("GmsDynamite" == candidate.name) {
                                    thread = candidate
                                    break
                                }
                            }
                            if (thread == null) {
                                // It starts with a null context loader, so until something sets
                                // one, the read below gives null and the next call tries again.
                                val created = DynamiteThread(group, "GmsDynamite")
                                thread = created
                                created.contextClassLoader = null
                                created.start()
                            }
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                        }
                    }
                }
                // A null thread, left by a SecurityException or a missing group, makes the next
                // call search again.
                dynamiteThread = thread
            }
            val current = thread
            if (current != null) {
                synchronized(current) {
                    try {
                        loader = dynamiteThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                    }
                }
            }
            dynamiteClassLoader = loader
        }
        return dynamiteClassLoader
    }
}
