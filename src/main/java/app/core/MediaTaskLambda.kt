/*
 * One class holds nine suspend bodies: text scroll tracking, Room invalidation, two event queues
 * that drop superseded events, barcode filtering, bitmap bounds reading, scroll capture, saving
 * media to a public folder, and batch video thumbnails. The three constructors fill different
 * subsets of scope, state, input and extra. Each case casts those fields to the types it expects,
 * so a caller must pair the constructor with the matching caseIndex or invoke fails with a
 * ClassCastException.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.ScrollCaptureSession
import android.webkit.MimeTypeMap
import androidx.work.impl.WorkDatabase_Impl
import app.assets.AssetException
import app.assets.ScanCompletedListener
import app.barcode.DetectedBarcode
import app.bridge.ModulePromise
import app.capture.ScrollCaptureHandler
import app.collect.FilteringCollector
import app.errors.ModuleError
import app.events.IndicationEvent
import app.events.StateEvent
import app.files.AlbumDirectories
import app.files.MimeTypes
import app.geometry.IntBounds
import app.graphics.RectConversions
import app.indication.IndicationLambda
import app.library.MediaSaveOperation
import app.media.MediaLoader
import app.modules.ModuleBase
import app.permissions.PermissionGuard
import app.query.QueryCallable
import app.records.BarcodeRecords
import app.room.InvalidationLambda
import app.runtime.LayoutHolder
import app.runtime.SnapshotFlows
import app.scanner.BitmapScanner
import app.shared.IndicationNode
import app.shared.ScanLambda
import app.shared.StateLayerLambda
import app.shared.StateLayerNode
import app.snapshot.TextSnapshotLambda
import app.text.TextInputState
import app.textinput.ScrollOnChangeLambda
import app.thumbnail.ThumbnailLambda
import app.time.PlaybackTime
import app.uris.UriNames
import app.util.ContextRefs
import app.util.FileNames
import app.util.UriPaths
import app.video.VideoModule
import expo.modules.video.records.VideoThumbnailOptions
import java.io.File
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspend task whose body is chosen by [caseIndex]; the argument of [invoke] is the value the task receives.
 * The completion argument of the constructors is not used, the task runs in the coroutine that invokes it.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class MediaTaskLambda : suspend (Any?) -> Any? {
	/**
	 * Values 0 to 7 pick a named case, and any other value, negative ones included, runs the
	 * thumbnail branch.
	 */
	private val caseIndex: Int
	var scope: Any? = null
	var state: Any? = null
	val input: Any?
	val extra: Any?

	constructor(channel: Channel<*>, extra: Any?, completion: Continuation<*>?, caseIndex: Int) {
		this.caseIndex = caseIndex
		this.input = channel
		this.extra = extra
	}

	constructor(scope: Any?, state: Any?, input: Any?, extra: Any?, completion: Continuation<*>?, caseIndex: Int) {
		this.caseIndex = caseIndex
		this.scope = scope
		this.state = state
		this.input = input
		this.extra = extra
	}

	constructor(state: Any?, input: Any?, extra: Any?, completion: Continuation<*>?, caseIndex: Int) {
		this.caseIndex = caseIndex
		this.state = state
		this.input = input
		this.extra = extra
	}

	/**
	 * The meaning of value depends on the case. It is a CoroutineScope in cases 2, 3 and 7, a
	 * FlowCollector in case 1, and a MediaMetadataRetriever in the last branch. The other cases
	 * ignore it.
	 */
	override suspend fun invoke(value: Any?): Any? {
		when (caseIndex) {
			0 -> {
				val textState = state as TextInputState
				// When scrolling is suppressed, no collection starts and the task returns at once.
				if (!FieldChecks.isSuppressed(scope as FieldScrollState)) {
					// The text length at the start is placed in a mutable ref that is shared with
					// ScrollOnChangeLambda.
					val textLength = Ref.IntRef()
					textLength.element = textState.currentText().text.length
					val flow = SnapshotFlows.create(TextSnapshotLambda(textState, 1))
					// collect suspends for as long as the snapshot flow keeps emitting, so this
					// task lives until it is cancelled.
					flow.collect(FilteringCollector(CollectStrategy.DEFAULT, ScrollOnChangeLambda(textLength, scope as FieldScrollState, input as CoroutineScope, extra as LayoutHolder, null, 2)))
				}
				return Unit
			}
			1 -> {
				// coroutineScope returns only after every child started by InvalidationLambda has
				// finished.
				coroutineScope(InvalidationLambda(state as WorkDatabase_Impl, value as FlowCollector<Any?>, input as Array<String>, extra as QueryCallable, null))
				return Unit
			}
			2 -> {
				val channel = input as Channel<Any?>
				val taskScope = value as CoroutineScope
				// hasNext suspends while the channel is empty, and the loop ends only when the
				// channel is closed.
				val iterator = channel.iterator()
				while (iterator.hasNext()) {
					val event = iterator.next() as IndicationEvent
					// A newer queued event replaces the one just received
					val override = channel.tryReceive().getOrNull() as IndicationEvent?
					taskScope.launch(block = IndicationLambda(extra as IndicationNode, override ?: event, null, 10))
				}
				return Unit
			}
			3 -> {
				val channel = input as Channel<Any?>
				val taskScope = value as CoroutineScope
				val iterator = channel.iterator()
				// The same pattern as case 2, applied to state-layer events.
				while (iterator.hasNext()) {
					val event = iterator.next() as StateEvent
					// A newer queued event replaces the one just received
					val override = channel.tryReceive().getOrNull() as StateEvent?
					taskScope.launch(block = StateLayerLambda(extra as StateLayerNode, override ?: event, null, 4))
				}
				return Unit
			}
			4 -> {
				val promise = input as ModulePromise
				try {
					// Scanning runs on the IO dispatcher. Only barcodes whose format appears in
					// extra are kept: with extra holding one format, a scan that finds that format
					// and another resolves with one record.
					val barcodes = withContext(Dispatchers.IO, ScanLambda(state as Bitmap, scope as BitmapScanner, null, 3))
					val list = extra as ArrayList<Any?>
					promise.resolve((barcodes as Iterable<*>).filter { list.contains((it as DetectedBarcode).format) }.map { BarcodeRecords.toRecord(it as DetectedBarcode) })
				} catch (e: Exception) {
					Log.e("j", "ML Kit scanning failed: ${e.message}")
					// Any exception rejects the promise, so it is settled exactly once on either
					// path.
					promise.reject(ModuleError(12))
				}
				return Unit
			}
			5 -> {
				// With inJustDecodeBounds set, decodeFile only fills outWidth, outHeight and
				// outMimeType and allocates no pixels. The callback in extra then reads those
				// fields.
				val options = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
				BitmapFactory.decodeFile(UriPaths.resolvePath((state as MediaLoader).contentResolver, input as Uri) as String, options)
				return (extra as Function1<BitmapFactory.Options, Any?>).invoke(options)
			}
			6 -> {
				val handler = scope as ScrollCaptureHandler
				val session = state as ScrollCaptureSession
				val rect = input as Rect
				// The Android rect becomes IntBounds, the handler captures that region, and the
				// result is converted back before it goes to the consumer.
				return (extra as Consumer<Any?>).accept(RectConversions.toAndroidRect(ScrollCaptureHandler.captureRegion(handler, session, IntBounds(rect.left, rect.top, rect.right, rect.bottom)) as IntBounds))
			}
			7 -> {
				val uri = input as Uri
				val operation = state as MediaSaveOperation
				val contextRef = operation.contextRef
				val taskScope = value as CoroutineScope
				(operation.permissionGuard as PermissionGuard).ensureGranted()
				// A non-null album name chooses the folder. Without one, the public folder is
				// chosen from the MIME type.
				val directoryName = extra as String?
				val file = if (directoryName != null) {
					File(AlbumDirectories.pathFor(directoryName))
				} else {
					// Throws ModuleError(1) when no resolver is available.
					val resolver = ContextRefs.require(contextRef).contentResolver ?: throw ModuleError(1)
					var type = resolver.getType(uri)
					if (type != null) {
						MimeTypes.checkMediaType(type)
					} else {
						// This extension lookup is used only when the resolver reports no type for
						// the uri. If it finds no type either, type stays null when passed to
						// publicDirectoryFor.
						val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
						if (fileExtensionFromUrl != null) {
							type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)
							if (type != null) {
								MimeTypes.checkMediaType(type)
							}
						}
					}
					Environment.getExternalStoragePublicDirectory(MimeTypes.publicDirectoryFor(type))
				}
				// The result of mkdirs is not checked, so a folder that already exists passes
				// through.
				file.mkdirs()
				val paths = arrayOfNulls<String>(1)
				// The file name taken from the uri is resolved inside the chosen folder.
				val target = FileNames.resolveInDirectory(UriNames.fileName(uri), file)
				val context = ContextRefs.require(contextRef)
				paths[0] = target.toString()
				// The scanner callback resumes this coroutine through ScanCompletedListener with a
				// Pair whose second element is the MediaStore uri.
				val pair = suspendCoroutine<Any?> { continuation ->
					MediaScannerConnection.scanFile(context, paths, null, ScanCompletedListener(2, continuation))
				} as Pair<*, *>
				val assetUri = pair.second as Uri?
				taskScope.ensureActive()
				// A cancellation check has already run after the scan. A null uri means the
				// scanner did not register the file.
				if (assetUri == null) {
					throw AssetException("Failed to create asset: could not add asset to MediaStore", null)
				}
				return operation.createAsset(assetUri)
			}
			else -> {
				val retriever = value as MediaMetadataRetriever
				val times = state as List<*>
				val module: ModuleBase = input as VideoModule
				val options = extra as VideoThumbnailOptions
				// One Deferred is created per requested time, so the list capacity matches the
				// number of times.
				val list = ArrayList<Deferred<Any?>>(times.size)
				for (item in times) {
					// The thumbnails are started in the module's background scope rather than in
					// the caller's scope.
					list.add(module.appContext.backgroundScope.async(block = ThumbnailLambda(retriever, (item as PlaybackTime).value, options, null)))
				}
				// Results come back in the same order as the times, and the call fails if any
				// thumbnail fails.
				return list.awaitAll()
			}
		}
	}
}
