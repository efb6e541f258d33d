/*
 * Bundles unrelated interface implementations on one class, with kind choosing the event names and
 * the toString label. Companion helpers create UploadRecord tasks. callAsync and executeInto hand
 * work to an Executor, and if submission throws they store the error on the adapter instead of
 * propagating it. forError and forResult return records that are already complete, and forResult
 * reuses shared records for null and Boolean values. The instance overrides manage Hermes
 * sampling, build a Hermes executor, recycle bitmaps and clear lists, parse a stream's first line,
 * wrap animated-image decoders in drawables, and construct ConfiguredRenderer objects.
 */
package app.react.support

import typeface.FamilyName
import typeface.TypefaceFactory
import typeface.Weight

import resources.ResourceHolder

import parse.ParseFailure

import values.LineValues

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri

import com.facebook.hermes.instrumentation.HermesSamplingProfiler
import com.facebook.hermes.reactexecutor.HermesExecutor
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.devsupport.i_2

import app.bridge.WrapperAdapter

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.Callable
import java.util.concurrent.Executor

import playback.ConfiguredRenderer
import playback.PlaybackConfig
import playback.RenderHandler
import playback.RendererFactory

import tasks.TaskContinuation
import tasks.UploadNotifier
import tasks.UploadRecord

import v4.Renderer

import background.CallableTask
import errors.IllegalStateError
import loading.UriParser
import events.NamedEvent
import transcoding.ResourceConverter
import pooling.Releaser
import runtime.RuntimeDefaults
import loadoptions.LoadOptions
import datasource.SourceInputStream
import glidebridge.AnimatedDrawableResource
import glidebridge.AnimationOptions
import apngdecode.ApngFrameDecoder
import apng.ApngFrameDrawable
import webpdecode.WebpFrameDecoder
import webp.WebpFrameDrawable
import gifdecode.GifFrameDecoder
import gif.GifFrameDrawable
import avifdecode.AvifFrameDecoder
import avif.AvifFrameDrawable

/**
 * The kind value is read only by getEventName, eventHandlerName and toString.
 */
class ReactTaskHelper(@JvmField val kind: Int) :
    TypefaceFactory, Releaser, JavaScriptExecutorFactory, UriParser, NamedEvent, i_2, Renderer, RendererFactory, ResourceConverter {
    companion object {
        @JvmField var sharedInstance: ReactTaskHelper? = null

        @Volatile @JvmField var currentInstance: ReactTaskHelper? = null

        /**
         * Filled lazily by the instance getter with a kind 11 object on first read.
         */
        @JvmField var defaultInstance: ReactTaskHelper? = null

        /**
         * An exception thrown by execute is recorded as the adapter's task error, so the caller
         * learns of a rejected submission through the adapter rather than an exception.
         */
        @JvmStatic fun executeInto(adapter: WrapperAdapter, continuation: TaskContinuation, record: UploadRecord, executor: Executor) {
            try {
                executor.execute(UploadNotifier(continuation, record, adapter, 0))
            } catch (e: Exception) {
                adapter.setTaskError(IllegalStateError(25, e))
            }
        }

        @JvmStatic fun callAsync(callable: Callable<*>, executor: Executor): UploadRecord {
            // A fresh adapter is made per call, and its task is returned at once, before the
            // callable has run; the task must be an UploadRecord or the final cast throws.
            val adapter = WrapperAdapter(15)
            try {
                executor.execute(CallableTask(callable, 12, adapter))
            } catch (e: Exception) {
                adapter.setTaskError(IllegalStateError(25, e))
            }
            return adapter.task as UploadRecord
        }

        @JvmStatic fun createTypeface(name: String?, weight: Weight, style: Int): Typeface {
            // Unlike MediaResourceHelper's version, weight.value is passed straight through as a
            // numeric weight and only style 1 means italic; an empty but non-null name skips the
            // null branch and is used as a family name.
            if (style == 0 && weight == Weight.NORMAL && (name == null || name.isEmpty())) {
                return Typeface.DEFAULT
            } else if (name == null) {
                return Typeface.create(Typeface.DEFAULT, weight.value, style == 1)
            } else {
                return Typeface.create(Typeface.create(name, Typeface.NORMAL), weight.value, style == 1)
            }
        }

        @JvmStatic fun forError(e: Exception): UploadRecord {
            val record = UploadRecord()
            // Completion happens under record.lock, so threads woken by notifyAll and the
            // callbacks run afterwards both see completed and error already set.
            synchronized(record.lock) {
                if (!record.completed) {
                    record.completed = true
                    record.error = e
                    record.lock.notifyAll()
                    record.notifyCallbacks()
                } else {
                    throw IllegalStateException("Cannot set the error on a completed task.")
                }
            }
            return record
        }

        @JvmStatic fun forResult(value: Any?): UploadRecord {
            // Null and Boolean values return shared preset records, so two calls with true return
            // the same object; any other value gets a new record, and IllegalStateException is
            // thrown if trySetResult reports failure.
            if (value == null) {
                return UploadRecord.nullResult
            } else if (value is Boolean) {
                return if (value) UploadRecord.trueResult else UploadRecord.falseResult
            } else {
                val record = UploadRecord()
                if (!record.trySetResult(value)) {
                    throw IllegalStateException("Cannot set the result of a completed task.")
                }
                return record
            }
        }

        @JvmStatic val instance: ReactTaskHelper?
            get() {
                if (defaultInstance == null) {
                    defaultInstance = ReactTaskHelper(11)
                }
                return defaultInstance
            }
    }

    /**
     * Only kind 4 maps to the will-disappear event; every other kind, including 11 from the
     * instance getter, gets will-appear.
     */
    override fun getEventName(): String = when (kind) {
        4 -> "topWillDisappear"
        else -> "topWillAppear"
    }
    override fun eventHandlerName(): String = when (kind) {
        4 -> "onWillDisappear"
        else -> "onWillAppear"
    }

    override fun createDefaultTypeface(weight: Weight, style: Int): Typeface = createTypeface(null, weight, style)

    override fun startSamplingProfiler() { HermesSamplingProfiler.enable() }
    /**
     * The trace is dumped to the file before sampling is disabled.
     */
    override fun stopSamplingProfiler(filename: String) { HermesSamplingProfiler.dumpSampledTraceToFile(filename); HermesSamplingProfiler.disable() }

    /**
     * Builds a new Hermes executor with a fresh RuntimeDefaults configuration on each call.
     */
    override fun create(): JavaScriptExecutor = com.facebook.hermes.reactexecutor.HermesExecutorFactory(RuntimeDefaults.create()).create()

    /**
     * The value must be a Bitmap; once recycled, its pixels can no longer be drawn or read.
     */
    override fun release(value: Any) = (value as Bitmap).recycle()
    override fun clearList(value: Any) = (value as MutableList<*>).clear()

    override fun createTypefaceForFont(family: FamilyName, weight: Weight, style: Int): Typeface = createTypeface(family.name, weight, style)

    /**
     * Kind 8 reports the fixed executor label, and any other kind uses Object's default toString.
     */
    override fun toString(): String = when (kind) { 8 -> "JSIExecutor+HermesRuntime"; else -> super.toString() }

    @Throws(ParseFailure::class)
    override fun readFirstLine(uri: Uri, stream: SourceInputStream): Any = LineValues.fromLine(BufferedReader(InputStreamReader(stream)).readLine())

    override fun wrapAnimatedImage(resource: ResourceHolder, options: LoadOptions): ResourceHolder? {
        // Both casts throw rather than return null, so a held value of another type or a missing
        // animation option fails here.
        val decoder = resource.get() as com.github.penfeizhou.animation.decode.d_2
        val animationFlag = options.get(AnimationOptions.animationFlag) as Boolean
        // Each branch wraps its decoder in a matching drawable, starts it stopped, copies the flag
        // and tags the resource: 0 for APNG, 1 for WebP, 2 for GIF and 3 for AVIF; any other
        // decoder yields null.
        when (decoder) {
            is ApngFrameDecoder -> {
                val drawable = ApngFrameDrawable(decoder)
                drawable.playing = false
                drawable.animationFlag = animationFlag
                return AnimatedDrawableResource(drawable, drawable, 0)
            }
            is WebpFrameDecoder -> {
                val drawable = WebpFrameDrawable(decoder)
                drawable.playing = false
                drawable.animationFlag = animationFlag
                return AnimatedDrawableResource(drawable, drawable, 1)
            }
            is GifFrameDecoder -> {
                val drawable = GifFrameDrawable(decoder)
                drawable.playing = false
                drawable.animationFlag = animationFlag
                return AnimatedDrawableResource(drawable, drawable, 2)
            }
            is AvifFrameDecoder -> {
                val drawable = AvifFrameDrawable(decoder)
                drawable.playing = false
                drawable.animationFlag = animationFlag
                return AnimatedDrawableResource(drawable, drawable, 3)
            }
            else -> return null
        }
    }

    override fun createRenderer(config: PlaybackConfig, handler: RenderHandler): Renderer = ConfiguredRenderer(config, handler)
    /**
     * The default renderer uses PlaybackConfig.DEFAULT with a null handler.
     */
    override fun createDefaultRenderer(): Renderer = ConfiguredRenderer(PlaybackConfig.DEFAULT, null)
}
