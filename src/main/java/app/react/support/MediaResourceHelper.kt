/*
 * Implements several unrelated interfaces on one class, and the kind value passed to the primary
 * constructor picks the event names; the two secondary constructors only fix that value. Version
 * queries delegate to ModuleVersions, and the capture methods return fixed unknown or default
 * values. The source binders and release cast their argument to a ParcelFileDescriptor or
 * Closeable. Typeface creation goes through the companion's createTypeface, which
 * createTypefaceForFont calls up to four times to test whether a weight-suffixed family exists
 * before falling back to the bare family.
 */
package app.react.support

import typeface.FamilyName
import typeface.TypefaceFactory
import typeface.Weight

import suppliers.InstanceSupplier

import capture.CaptureFormat
import capture.CaptureInfo
import capture.CaptureSource
import capture.CaptureStatus
import capture.CaptureStrategy

import textstyle.TypefaceStyles

import providers.RegistryProvider

import android.content.Context
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor

import java.io.Closeable
import java.io.IOException

import http.HttpClient

import registry.Registry

import pooling.Releaser
import events.NamedEvent
import modules.ModuleVersions
import modules.VersionSource
import mediasource.MediaSourceBinder
import filters.ItemPredicate
import closing.Closeables
import config.StoreConfig

class MediaResourceHelper(@JvmField val kind: Int) :
    TypefaceFactory, InstanceSupplier, Releaser, CaptureInfo, VersionSource, NamedEvent, MediaSourceBinder, ItemPredicate {

    /**
     * The config is ignored; kind becomes 22, which is not 5, so both event-name methods take
     * their else branch.
     */
    constructor(config: StoreConfig) : this(22)

    /**
     * The client is ignored; kind 13 likewise falls to the else branch of the event-name methods.
     */
    constructor(client: HttpClient) : this(13)

    override fun checkVersion(context: Context, name: String, flag: Boolean): Int = ModuleVersions.checkVersion(context, name, flag)
    override fun readVersion(context: Context, name: String): Int = ModuleVersions.readVersion(context, name)

    override fun sourceType(): CaptureSource = CaptureSource.UNKNOWN
    override fun status(): CaptureStatus = CaptureStatus.UNKNOWN
    override fun format(): CaptureFormat = CaptureFormat.UNKNOWN
    override fun getTimestamp(): Long = -1L
    override fun level(): Int = 1

    override fun strategy(): CaptureStrategy = CaptureStrategy.DEFAULT

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, value: Any) { extractor.setDataSource((value as ParcelFileDescriptor).fileDescriptor) }
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, value: Any) { retriever.setDataSource((value as ParcelFileDescriptor).fileDescriptor) }

    override fun release(value: Any) {
        // The cast sits outside the try, so a non-Closeable argument throws ClassCastException
        // instead of being swallowed with close failures.
        val closeable = value as Closeable
        // failures while closing are ignored
        try { Closeables.close(closeable) } catch (e: IOException) {}
    }
    override fun createDefaultTypeface(weight: Weight, style: Int): Typeface = createTypeface(null, weight, style)

    override fun createTypefaceForFont(family: FamilyName, weight: Weight, style: Int): Typeface {
        var familyName = family.name
        // Integer division buckets the weight by hundreds: 350 gives class 3 and a "-light"
        // suffix, 500 gives class 5 and "-medium", and 900 gives class 9 and "-black".
        val weightClass = weight.value / 100
        if (weightClass >= 0 && weightClass < 2) {
            familyName = familyName + "-thin"
        } else if (2 <= weightClass && weightClass < 4) {
            familyName = familyName + "-light"
        } else if (weightClass != 4) {
            if (weightClass == 5) {
                familyName = familyName + "-medium"
            } else if (8 <= weightClass && weightClass < 11) {
                familyName = familyName + "-black"
            }
        }
        var typeface: Typeface? = null
        // Empty only when family.name is empty and no suffix was added; the lookup is skipped and
        // the final call passes the empty name, which createTypeface treats like null.
        if (familyName.length != 0) {
            val candidate = createTypeface(familyName, weight, style)
            // a fallback to the default typeface means the suffixed family does not exist
            if (candidate != Typeface.create(Typeface.DEFAULT, TypefaceStyles.styleFor(weight, style)) && candidate != createTypeface(null, weight, style)) {
                typeface = candidate
            }
        }
        // Reached when the suffixed lookup matched one of the two default typefaces; for example,
        // family "sans" at weight 900 tries "sans-black" first and then retries plain "sans".
        if (typeface == null) {
            return createTypeface(family.name, weight, style)
        }
        return typeface
    }

    /**
     * The value must be a List, or the cast throws; an empty list gives false.
     */
    override fun test(value: Any): Boolean = (value as List<*>).size > 0

    /**
     * Only kind 5 selects the tab-selected event, and eventHandlerName below follows the same
     * mapping.
     */
    override fun getEventName(): String = when (kind) {
        5 -> "topTabSelected"
        else -> "topWillDisappear"
    }
    override fun eventHandlerName(): String = when (kind) {
        5 -> "onTabSelected"
        else -> "onWillDisappear"
    }

    /**
     * Builds a new Registry and provider on every call; nothing is cached.
     */
    override fun get(): Any = RegistryProvider(Registry())

    companion object {
        @JvmField var sharedInstance: MediaResourceHelper? = null

        @JvmStatic fun createTypeface(name: String?, weight: Weight, style: Int): Typeface {
            // Only a request with style 0, NORMAL weight and no name returns Typeface.DEFAULT
            // directly.
            if (style == 0 && weight == Weight.NORMAL && (name == null || name.isEmpty())) {
                return Typeface.DEFAULT
            }
            // TypefaceStyles folds weight and style into one platform style constant, and an empty
            // name is handled the same as null.
            val typefaceStyle = TypefaceStyles.styleFor(weight, style)
            if (name == null || name.isEmpty()) {
                return Typeface.defaultFromStyle(typefaceStyle)
            } else {
                return Typeface.create(name, typefaceStyle)
            }
        }
    }
}
