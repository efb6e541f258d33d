/*
 * Returns a default value chosen by the integer index fixed at construction, through a single
 * `when` in `invoke`. There is no state besides that index, so each call re-runs its branch.
 * Branches return constants, UI and theme defaults, view manager spec maps, codec capability
 * tables, audio mime lists, key code maps and a UTC date formatter. In index 24 both 66 and 23 map
 * to "Enter", while index 25 has no letter or digit keys. Indexes 22, 27 and 28 go to error paths,
 * and every unlisted index loads the module package list reflectively.
 */
package app.core

import android.media.MediaFormat
import android.util.Log

import animation.AnimatedValue
import animation.ValueKind
import codec.CodecMimeTypes
import codec.CodecTable
import collect.ListFactory
import collect.MapFactory
import collect.SingletonMaps
import com.facebook.react.bridge.ModuleSpec
import common.SingleLists
import expo.modules.kotlin.ModulesProvider
import formats.FormatKey
import functional.Producer
import modules.PackageListHolder as DefaultPackageList
import pools.PoolSpec
import providers.BasicProvider
import runtime.RuntimeErrors
import sizing.SizeSpec
import state.ValueState
import tables.TableFiller
import ui.UiDefaults

import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Produces one of several default values, selected by [index]. */
class IndexedFactory(
    @JvmField val index: Int,
) : Producer {
    /**
     * Constructor branches build a new instance on every call and nothing is cached, while
     * branches that read properties of other objects return whatever those objects hold at that
     * moment.
     */
    override fun invoke(): Any? =
        when (index) {
            // Indexes 0 and 1 hand out maps already held by ConstantMap rather than building new
            // ones.
            0 -> ConstantMap.mapOfJS
            1 -> ConstantMap.mapWithGeo
            // The first argument is the most negative finite Float, not Float.MIN_VALUE, which is
            // the smallest positive Float.
            2 -> {
                FloatBounds(
                    -Float.MAX_VALUE,
                    0f,
                    0f,
                )
            }

            // Indexes 3, 5 and 9 yield plain Booleans, and 5 and 9 give the same false from
            // separate cases.
            3 -> true
            4 -> SizeSpec(48)

            5 -> false
            6 ->
                ThemeValues(
                    lightColorScheme(),
                    Typography(),
                    Shapes(),
                    MotionScheme.standard,
                )

            // Indexes 7 and 16 generate a fresh random UUID on each call rather than returning a
            // stored one.
            7 -> UUID.randomUUID()
            8 -> StaticDefaults.value
            9 -> false
            10 -> StateHolder()
            11 -> Shapes()
            12 -> SizeSpec(0)

            13 -> UiDefaults.value
            14 -> Typography()
            15 -> PoolSpec(12)
            16 -> UUID.randomUUID()
            // The two gesture handler names map to specs whose BasicProvider instances get
            // different indexes, and the map is rebuilt on each call.
            17 ->
                MapFactory.of(
                    "RNGestureHandlerRootView" to
                        ModuleSpec.viewManagerSpec(BasicProvider(13)),
                    "RNGestureHandlerButton" to
                        ModuleSpec.viewManagerSpec(BasicProvider(14)),
                )

            // Builds one CodecTable per FormatKey, where each table is a LinkedHashMap from slot
            // number to an inner map that TableFiller fills from the listed mime types and the
            // shared profile values.
            18 ->
                run {
                    // Table 0 holds the listed video types, table 1 the VPx ones.
                    val fullTables = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                    // getOrPut on a fresh map always inserts, so slot 0 is created before slot 1
                    // and the LinkedHashMap keeps that order.
                    val fullFirst = fullTables.getOrPut(0) { LinkedHashMap() }
                    TableFiller(0, fullFirst, 20)
                        .addAll(
                            ListFactory.of(
                                MediaFormat.MIMETYPE_VIDEO_AVC,
                                MediaFormat.MIMETYPE_VIDEO_MPEG4,
                                MediaFormat.MIMETYPE_VIDEO_H263,
                                CodecMimeTypes.baseVideoType,
                                CodecMimeTypes.additionalVideoType,
                                CodecMimeTypes.commonVideoType,
                                CodecMimeTypes.extraVideoType,
                            ),
                            CodecMimeTypes.videoProfiles.value,
                        )
                    val fullSecond = fullTables.getOrPut(1) { LinkedHashMap() }
                    TableFiller(1, fullSecond, 20)
                        .addAll(
                            ListFactory.of(
                                MediaFormat.MIMETYPE_VIDEO_VP8,
                                CodecMimeTypes.vpxVideoType,
                            ),
                            CodecMimeTypes.vpxProfiles.value,
                        )
                    // FULL ends with seven types in slot 0 and two in slot 1: the platform VP8
                    // constant plus vpxVideoType.
                    val fullTable = CodecTable(fullTables)
                    val fullPair = FormatKey.FULL to fullTable

                    // RESTRICTED keeps three of FULL's slot 0 types, leaving out the platform AVC,
                    // MPEG4 and H263 constants and additionalVideoType, and it has no slot 1.
                    val restrictedTables = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                    val restrictedFirst = restrictedTables.getOrPut(0) { LinkedHashMap() }
                    TableFiller(0, restrictedFirst, 20)
                        .addAll(
                            ListFactory.of(
                                CodecMimeTypes.baseVideoType,
                                CodecMimeTypes.commonVideoType,
                                CodecMimeTypes.extraVideoType,
                            ),
                            CodecMimeTypes.videoProfiles.value,
                        )
                    val restrictedTable = CodecTable(restrictedTables)
                    val restrictedPair = FormatKey.RESTRICTED to restrictedTable

                    // RESTRICTED_WITH_VPX repeats RESTRICTED's slot 0 and adds a slot 1 that holds
                    // only vpxVideoType, without the platform VP8 constant.
                    val restrictedVpxTables = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                    val restrictedVpxFirst = restrictedVpxTables.getOrPut(0) { LinkedHashMap() }
                    TableFiller(0, restrictedVpxFirst, 20)
                        .addAll(
                            ListFactory.of(
                                CodecMimeTypes.baseVideoType,
                                CodecMimeTypes.commonVideoType,
                                CodecMimeTypes.extraVideoType,
                            ),
                            CodecMimeTypes.videoProfiles.value,
                        )
                    val restrictedVpxSecond = restrictedVpxTables.getOrPut(1) { LinkedHashMap() }
                    TableFiller(1, restrictedVpxSecond, 20)
                        .addAll(
                            SingleLists.of(CodecMimeTypes.vpxVideoType),
                            CodecMimeTypes.vpxProfiles.value,
                        )
                    val restrictedVpxTable = CodecTable(restrictedVpxTables)
                    val restrictedVpxPair = FormatKey.RESTRICTED_WITH_VPX to restrictedVpxTable

                    // MINIMAL also drops extraVideoType, leaving two types in slot 0, and its
                    // CodecTable is built inline in the map below.
                    val minimalTables = LinkedHashMap<Int, MutableMap<Any?, Any?>>()
                    val minimalFirst = minimalTables.getOrPut(0) { LinkedHashMap() }
                    TableFiller(0, minimalFirst, 20)
                        .addAll(
                            ListFactory.of(
                                CodecMimeTypes.baseVideoType,
                                CodecMimeTypes.commonVideoType,
                            ),
                            CodecMimeTypes.videoProfiles.value,
                        )

                    // DEFAULT and FALLBACK each come from their own defaultTable() call rather
                    // than sharing one result, giving six keys in total.
                    MapFactory.ofAll(
                        fullPair,
                        restrictedPair,
                        restrictedVpxPair,
                        FormatKey.MINIMAL to CodecTable(minimalTables),
                        FormatKey.DEFAULT to CodecMimeTypes.defaultTable(),
                        FormatKey.FALLBACK to CodecMimeTypes.defaultTable(),
                    )
                }

            // Index 19 lists three platform audio mime types, and index 20 is a separate list that
            // pairs Vorbis with extraAudioType.
            19 ->
                ListFactory.of(
                    MediaFormat.MIMETYPE_AUDIO_AAC,
                    MediaFormat.MIMETYPE_AUDIO_AMR_NB,
                    MediaFormat.MIMETYPE_AUDIO_AMR_WB,
                )

            20 ->
                ListFactory.of(
                    MediaFormat.MIMETYPE_AUDIO_VORBIS,
                    CodecMimeTypes.extraAudioType,
                )

            // Wraps an AnimatedValue that starts at 0f in a new ValueState on each call.
            21 ->
                ValueState(
                    AnimatedValue(0f, ValueKind.NUMBER, null, 12),
                )

            // error throws IllegalStateException, so indexes 22 and 28 never return a value, and
            // each message names the CompositionLocal that was not found.
            22 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
            // Holds a single view manager entry, built through SingletonMaps rather than
            // MapFactory.
            23 ->
                SingletonMaps.of(
                    "DebuggingOverlay" to ModuleSpec.viewManagerSpec(BasicProvider(20)),
                )

            // Android key codes to key code names
            24 ->
                MapFactory.of(
                    29 to "KeyA",
                    30 to "KeyB",
                    31 to "KeyC",
                    32 to "KeyD",
                    33 to "KeyE",
                    34 to "KeyF",
                    35 to "KeyG",
                    36 to "KeyH",
                    37 to "KeyI",
                    38 to "KeyJ",
                    39 to "KeyK",
                    40 to "KeyL",
                    41 to "KeyM",
                    42 to "KeyN",
                    43 to "KeyO",
                    44 to "KeyP",
                    45 to "KeyQ",
                    46 to "KeyR",
                    47 to "KeyS",
                    48 to "KeyT",
                    49 to "KeyU",
                    50 to "KeyV",
                    51 to "KeyW",
                    52 to "KeyX",
                    53 to "KeyY",
                    54 to "KeyZ",
                    7 to "Digit0",
                    8 to "Digit1",
                    9 to "Digit2",
                    10 to "Digit3",
                    11 to "Digit4",
                    12 to "Digit5",
                    13 to "Digit6",
                    14 to "Digit7",
                    15 to "Digit8",
                    16 to "Digit9",
                    66 to "Enter",
                    62 to "Space",
                    61 to "Tab",
                    67 to "Backspace",
                    111 to "Escape",
                    59 to "ShiftLeft",
                    60 to "ShiftRight",
                    113 to "ControlLeft",
                    114 to "ControlRight",
                    57 to "AltLeft",
                    58 to "AltRight",
                    117 to "MetaLeft",
                    118 to "MetaRight",
                    19 to "ArrowUp",
                    20 to "ArrowDown",
                    21 to "ArrowLeft",
                    22 to "ArrowRight",
                    23 to "Enter",
                )

            // Android key codes to key values
            25 ->
                MapFactory.of(
                    66 to "Enter",
                    23 to "Enter",
                    62 to " ",
                    61 to "Tab",
                    67 to "Backspace",
                    111 to "Escape",
                    59 to "Shift",
                    60 to "Shift",
                    113 to "Control",
                    114 to "Control",
                    57 to "Alt",
                    58 to "Alt",
                    117 to "Meta",
                    118 to "Meta",
                    19 to "ArrowUp",
                    20 to "ArrowDown",
                    21 to "ArrowLeft",
                    22 to "ArrowRight",
                )

            // Each call creates a new formatter. Locale.US keeps digits from following the device
            // locale, and the quoted 'Z' is literal text, not a zone pattern.
            26 ->
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    Locale.US,
                ).apply {
                    // Without this the formatter would use the device default zone while still
                    // appending the literal Z.
                    timeZone = TimeZone.getTimeZone("GMT")
                }

            // Index 27 hands off to RuntimeErrors.fail, and whatever that call returns or throws
            // is the result of invoke.
            27 -> RuntimeErrors.fail("Unexpected call to default provider")
            28 -> error("CompositionLocal LocalHostDefaultProvider not present")
            else ->
                try {
                    // Every index not matched above, including negative ones, calls the public
                    // no-argument constructor reflectively. A missing constructor, a throwing
                    // constructor or a failed cast to ModulesProvider all raise an Exception that
                    // is caught below.
                    DefaultPackageList::class.java
                        .getConstructor()
                        .newInstance() as ModulesProvider
                } catch (e: Exception) {
                    // The failure is logged together with the exception and turned into a null
                    // result, so callers using these indexes must handle null.
                    Log.e("ExpoModulesHelper", "Couldn't get expo modules list.", e)
                    null
                }
        }
}
