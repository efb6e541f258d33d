/*
 * Runs one of twenty coroutine bodies chosen by caseIndex: MediaStore counts, listings and cursor
 * queries, crop-image worker result delivery, text-field selection and pointer job launches, time
 * picker updates, moving album files, Glide image loading and swapping a video player's source.
 * The constructors decide how the three stored values (input, captured, argument) are filled.
 * create makes a fresh copy for each run, and for some bodies it puts the coroutine receiver into
 * input. invoke chains create and invokeSuspend. Each body casts the stored values to its own
 * types, so callers must pair every index with values of matching types, and every body finishes
 * within a single invokeSuspend call.
 */
package app.media.query

import albumerrors.AlbumException
import albums.AlbumFile
import albums.DefaultMediaUri
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import app.camera.session.CollectionFilter
import app.textfield.SelectionCollector
import app.textfield.SelectionUpdater
import app.textfield.TextFieldController
import billing.BillingRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.BitmapCroppingWorkerJob
import com.canhub.cropper.BitmapLoadingWorkerJob
import com.canhub.cropper.CropImageActivity
import com.facebook.react.bridge.ReactApplicationContext
import cursors.CursorSequence
import cursorvalues.CursorReader
import dragging.SelectionDragJob
import events.EventEmitter
import expo.modules.image.records.ImageLoadOptions
import expo.modules.medialibrary.next.objects.wrappers.MediaType
import expo.modules.ui.DatePickerResult
import expo.modules.ui.state.ObservableState
import expo.modules.video.player.VideoPlayer
import expo.modules.video.records.VideoSource
import flags.FirstRunFlag
import gestures.SelectionGestureJob
import imageoptions.ImageOptions
import imagerequest.ImageRequest
import imageviews.BitmapTarget
import input.PointerEvents
import java.io.File
import java.util.Calendar
import kotlin.coroutines.Continuation
import sj.i_2 as SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mediaqueries.QueryArguments
import mediastore.MediaStoreQuery
import mediastore.ResultFactory
import mimetypes.MediaTypeResolver
import observercallbacks.ObserverCallbacks
import pointer.PointerEventJob
import pointer.PointerHandler
import queryerrors.QueryException
import selection.SelectionSource
import sorting.ClauseFormatter
import support.CursorQueryCompat
import support.PrimaryObserver
import support.PrimaryObserverTask
import support.SecondaryObserver
import support.SecondaryObserverTask
import timepicker.TimeHolder
import timepicker.TimeSelection
import updates.UpdateKey
import updates.UpdateSink
import uploads.UploadRecord

/**
 * Several suspend lambda bodies sharing one class; [caseIndex] selects which body runs.
 */
class MediaQueryContinuation private constructor(
    private val caseIndex: Int,
    private var input: Any?,
    private val captured: Any?,
    private val argument: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Used only for body 6: the model to load goes into input, the React context into captured and
     * the image request into argument.
     */
    constructor(
        context: ReactApplicationContext,
        model: Any?,
        request: ImageRequest,
        completion: Continuation<Any?>?,
    ) : this(6, model, context, request, completion)

    /**
     * Keeps a supplied input and takes caseIndex last, unlike the primary constructor; create uses
     * it for bodies whose input is fixed when the lambda is built.
     */
    constructor(
        input: Any?,
        context: Any?,
        argument: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : this(caseIndex, input, context, argument, completion)

    /**
     * Leaves input null; create fills it with the coroutine receiver right after building the
     * copy.
     */
    constructor(
        context: Any?,
        argument: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : this(caseIndex, null, context, argument, completion)

    /**
     * Builds a new instance for each start, so the stored lambda is never run itself, and the
     * receiver value reaches only the bodies that read it from input.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val context = captured
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        // Bodies that need the receiver get value as their input; body 6 and the second group keep
        // the input they were built with and ignore value.
        val lambda = when (caseIndex) {
            // These bodies receive the coroutine receiver as their input.
            0, 1, 2, 5, 7, 8, 10, 11, 13, 14, 15 ->
                MediaQueryContinuation(context, argument, continuation, caseIndex).also { it.input = value }
            6 -> MediaQueryContinuation(context as ReactApplicationContext, input, argument as ImageRequest, continuation)
            // These bodies keep their stored input; any index not listed in the when, including
            // 19, becomes 19, so it runs the else branch of invokeSuspend.
            3, 4, 9, 12, 16, 17, 18 -> MediaQueryContinuation(input, context, argument, continuation, caseIndex)
            else -> MediaQueryContinuation(input, context, argument, continuation, 19)
        }
        @Suppress("UNCHECKED_CAST")
        return lambda as Continuation<Unit>
    }

    /**
     * The result parameter is never read; the body is picked only by caseIndex, and its return
     * value becomes the coroutine's result.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val context = captured
        // sortOrder holds the joined sort clauses for body 19 and stays null when there are none.
        var sortOrder: String? = null
        // Set by bodies 1 and 2 once the worker result reaches a view; while it stays false, which
        // happens when the scope is no longer active or get() yields null, the result's bitmap is
        // recycled instead.
        var handled = false
        when (caseIndex) {
            0 -> {
                val scope = input as CoroutineScope
                // Counts the rows whose media_type equals the given type's MediaStore value,
                // projecting only _id to keep rows small; the type value is added to the selection
                // text directly, not as an argument.
                val cursor = MediaStoreQuery.query(
                    (context as MediaStoreRepository).contentResolver,
                    UploadRecord.contentUri,
                    arrayOf("_id"),
                    "media_type == " + (argument as MediaType).toMediaStoreValue(),
                    null,
                    null
                )
                // use closes the cursor even when ensureActive throws on cancellation, and it also
                // accepts a null cursor.
                return cursor.use {
                    scope.ensureActive()
                    // The number of matching rows. A null or empty cursor yields 0.
                    var count = 0L
                    if (cursor != null) {
                        // The cursor starts before the first row, so with three matching rows
                        // moveToNext returns true three times and the body returns 3L.
                        while (cursor.moveToNext()) {
                            count++
                        }
                    }
                    count
                }
            }
            1 -> {
                // Delivers a finished crop to the activity; uri, error and r.d are passed to
                // setResult unchanged.
                val r = argument as BitmapCroppingWorkerJob.Result
                if ((input as CoroutineScope).isActive) {
                    // get() may yield null, in which case nothing is delivered and the bitmap in
                    // r.a is recycled.
                    val view = (context as BitmapCroppingWorkerJob).b.get()
                    if (view != null) {
                        view.L = null
                        view.h()
                        val listener = view.B
                        if (listener != null) {
                            val uri = r.b
                            val error = r.c
                            view.cropPoints
                            view.cropRect
                            view.wholeImageRect
                            view.rotatedDegrees
                            (listener as CropImageActivity).setResult(uri, error, r.d)
                        }
                        // Marked as handled even when no listener is set, so the bitmap is then
                        // kept rather than recycled.
                        handled = true
                    }
                }
                if (!handled) {
                    r.a?.recycle()
                }
                return Unit
            }
            2 -> {
                // Applies a loaded image to the crop view and then tells the activity whether
                // loading succeeded.
                val r = argument as BitmapLoadingWorkerJob.Result
                if ((input as CoroutineScope).isActive) {
                    val view = (context as BitmapLoadingWorkerJob).e.get()
                    if (view != null) {
                        view.K = null
                        view.h()
                        val error = r.g
                        // View fields are changed and the image shown only on success; on error
                        // the view keeps its previous image.
                        if (error == null) {
                            val degrees = r.d
                            view.j = degrees
                            view.l = r.e
                            view.m = r.f
                            view.f(r.b, 0, r.a, r.c, degrees)
                        }
                        val callback = view.A
                        if (callback != null) {
                            val activity = callback as CropImageActivity
                            if (error == null) {
                                // An initial crop window from the options replaces the default
                                // one; a null rectangle leaves it as it is.
                                val rect: Rect? = activity.cropImageOptions.initialCropWindowRectangle
                                if (rect != null) {
                                    activity.cropImageView?.cropRect = rect
                                }
                                val rotation = activity.cropImageOptions.initialRotation
                                // Only a positive initial rotation is applied, so 0 or a negative
                                // value keeps the loaded rotation.
                                if (rotation > 0) {
                                    activity.cropImageView?.rotatedDegrees = rotation
                                }
                                // With skipEditing the crop starts at once, with no chance for the
                                // user to adjust the window.
                                if (activity.cropImageOptions.skipEditing) {
                                    activity.cropImage()
                                }
                            } else {
                                // A load error ends the activity's work with no uri, passing the
                                // error on.
                                activity.setResult(null, error, 1)
                            }
                        }
                        handled = true
                    }
                }
                if (!handled) {
                    // Frees the loaded bitmap when it was not handed to a view.
                    r.b?.recycle()
                }
                return Unit
            }
            3 -> {
                // Forwards an event, named by captured, with argument as its payload map.
                @Suppress("UNCHECKED_CAST")
                (input as EventEmitter).sendEvent(context as String, argument as Map<String, Any?>)
                return Unit
            }
            4 -> {
                val time = context as TimeSelection
                val instance = Calendar.getInstance()
                // With leniency off, out-of-range hour or minute values make the time computation
                // below throw instead of rolling over, so hour 25 fails rather than becoming 1
                // o'clock the next day.
                instance.isLenient = false
                // A null date keeps the current date and time as the base.
                val millis = input as Long?
                if (millis != null) {
                    instance.timeInMillis = millis
                }
                // Only hour and minute are replaced; seconds and milliseconds stay as they were in
                // the base, so a base of 10:15:42.500 set to 08:30 gives 08:30:42.500.
                instance.set(Calendar.HOUR_OF_DAY, time.hour())
                instance.set(Calendar.MINUTE, time.minute())
                @Suppress("UNCHECKED_CAST")
                val function = argument as (DatePickerResult) -> Unit
                val timeInMillis = instance.time.time
                function.invoke(DatePickerResult(timeInMillis))
                return Unit
            }
            // Starts two pointer jobs UNDISPATCHED, so each runs in the current thread until its
            // first suspension; only the second Job is returned.
            5 -> {
                val scope = input as CoroutineScope
                val events = context as PointerEvents
                val handler = argument as PointerHandler
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = PointerEventJob(events, handler, null, 1))
                return scope.launch(start = CoroutineStart.UNDISPATCHED, block = PointerEventJob(events, handler, null, 2))
            }
            // Loads input as a Drawable through Glide using the React context.
            6 -> {
                val builder = Glide.with(context as ReactApplicationContext)
                    .`as`(Drawable::class.java)
                    .load(input)
                val request = argument as ImageRequest
                val imageOptions = request.options as ImageLoadOptions
                val transformed = builder.o(FitCenter())
                transformed.o = true
                @Suppress("UNCHECKED_CAST")
                var loader = transformed as RequestBuilder<Drawable>
                // A tint colour, when present, is added as a request option as an Int; with no
                // tint the request is left unchanged.
                val tintColor = imageOptions.tintColor
                if (tintColor != null) {
                    val intValue = tintColor.toInt()
                    loader = loader.apply(RequestOptions().set(ImageOptions.tintColor, intValue))
                }
                // get() blocks the running thread until Glide finishes, sizing the load to
                // maxWidth by maxHeight, and throws if the load fails.
                return loader.submit(imageOptions.maxWidth, imageOptions.maxHeight).get()
            }
            // Stores the new text and puts a collapsed selection at its end, so "hello" yields
            // start 5 and end 5.
            7 -> {
                val text = input as String
                (context as ObservableState).w(text)
                val state = argument as ObservableState
                state.w(mapOf(Pair("start", text.length), Pair("end", text.length)))
                return Unit
            }
            // Starts three selection jobs that share one SelectionUpdater, all UNDISPATCHED; this
            // body returns Unit, not a Job.
            8 -> {
                val scope = input as CoroutineScope
                val controller = context as TextFieldController
                val source = controller.selectionSource
                val events = argument as PointerEvents
                val updater = SelectionUpdater(source, 0, controller)
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = SelectionCollector(source, events, null, 0))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = SelectionGestureJob(controller, source, events, updater, null, 24))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = SelectionDragJob(source, events, updater, null, 15))
                return Unit
            }
            // Moves every file of an album into one folder by rewriting each file's relative_path
            // in MediaStore.
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val albums = input as List<AlbumFile>
                // Every file must map to the same base directory; two different directories, for
                // example from mixing images and audio, make the set larger than one and the move
                // is refused.
                val directories = albums.map { MediaTypeResolver.baseDirectory(it.mimeType, false) }
                val set = directories.toSet()
                if (set.size > 1) {
                    throw AlbumException("The album contains incompatible file types.", 28)
                }
                // An empty album leaves the set empty, so next() throws NoSuchElementException
                // here.
                val directory = set.iterator().next()
                val separator = File.separator
                val albumName = context as String
                // For a base directory whose string form is "Pictures" and an album named "Trips",
                // this gives "Pictures/Trips" where the separator is "/".
                val relativePath = directory.toString() + separator + albumName
                val values = ContentValues()
                values.put("relative_path", relativePath)
                val ctx = argument as ReactApplicationContext
                for (p in albums) {
                    val resolver = ctx.contentResolver
                    val mime = p.mimeType
                    // The collection comes from the MIME prefix; a missing MIME type is treated as
                    // an image.
                    val uri: Uri = when {
                        mime == null -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        mime.startsWith("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        mime.startsWith("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        mime.startsWith("audio") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> DefaultMediaUri.uri
                    }
                    // Each file is updated by its own id in its collection; the returned row count
                    // is not checked.
                    resolver.update(ContentUris.withAppendedId(uri, p.id.toLong()), values, null)
                }
                return Unit
            }
            // Launches three selection collectors UNDISPATCHED and returns only the third Job.
            10 -> {
                val scope = input as CoroutineScope
                val source = context as SelectionSource
                val events = argument as PointerEvents
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = SelectionCollector(source, events, null, 1))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = SelectionCollector(source, events, null, 2))
                return scope.launch(start = CoroutineStart.UNDISPATCHED, block = SelectionCollector(events, source, null))
            }
            // Passes the key and an optional Long value to the sink.
            11 -> {
                (input as UpdateSink).update(context as UpdateKey, argument as Long?)
                return Unit
            }
            // Copies hour and minute from the selection into the holder.
            12 -> {
                val time = argument as TimeSelection
                val target = context as TimeHolder
                val flag = input as FirstRunFlag
                // The flag is read before it is set to true, so the very first run never copies
                // the time.
                if (flag.initialized) {
                    target.setHour(time.hour())
                    target.setMinute(time.minute())
                }
                flag.initialized = true
                return Unit
            }
            // Lists the id and media type of every row in one bucket; the bucket id goes in as a
            // selection argument.
            13 -> {
                val scope = input as CoroutineScope
                val projection = arrayOf("_id", "media_type")
                val cursor = (context as ContentResolver)
                    .query(UploadRecord.contentUri, projection, "bucket_id = ?", arrayOf(argument as String), null)
                val list: List<Any?>
                if (cursor != null) {
                    list = cursor.use {
                        scope.ensureActive()
                        val idIndex = cursor.getColumnIndexOrThrow("_id")
                        val typeIndex = cursor.getColumnIndexOrThrow("media_type")
                        val rows = CursorSequence(5, cursor)
                        // The sequence is lazy, so toList is needed inside use to read every row
                        // before the cursor closes.
                        rows.map { row ->
                            ResultFactory.create(row.getLong(idIndex), CursorReader.readInt(row, typeIndex))
                        }.toList()
                    }
                } else {
                    // A null cursor gives an empty list rather than an error.
                    list = emptyList()
                }
                return list
            }
            // Launches four observer tasks with the default start, so they are dispatched and do
            // not run inline; the fourth Job is returned.
            14 -> {
                val scope = input as CoroutineScope
                val observer = context as PrimaryObserver
                val callbacks = argument as ObserverCallbacks
                scope.launch(block = PrimaryObserverTask(observer, callbacks, null, 0))
                scope.launch(block = PrimaryObserverTask(observer, callbacks, null, 1))
                scope.launch(block = PrimaryObserverTask(observer, callbacks, null, 2))
                return scope.launch(block = PrimaryObserverTask(observer, callbacks, null, 3))
            }
            // Same shape as body 14, but with the secondary observer and its task type.
            15 -> {
                val scope = input as CoroutineScope
                val observer = context as SecondaryObserver
                val callbacks = argument as ObserverCallbacks
                scope.launch(block = SecondaryObserverTask(observer, callbacks, null, 0))
                scope.launch(block = SecondaryObserverTask(observer, callbacks, null, 1))
                scope.launch(block = SecondaryObserverTask(observer, callbacks, null, 2))
                return scope.launch(block = SecondaryObserverTask(observer, callbacks, null, 3))
            }
            // Shows a loaded bitmap in the view; a null bitmap is reported as a failed load to the
            // target.
            16 -> {
                val bitmap = input as Bitmap?
                if (bitmap != null) {
                    (argument as ImageView).setImageBitmap(bitmap)
                } else {
                    BitmapTarget.onLoadFailed(context as BitmapTarget)
                }
                return Unit
            }
            // Sets the new source on the player before calling h0, then completes the optional
            // request, if any, only after that.
            17 -> {
                val player = input as VideoPlayer
                player.o = context as VideoSource
                player.h0()
                val request = argument as BillingRequest?
                request?.complete()
                return Unit
            }
            // Builds a query whose LIMIT and OFFSET ride inside the sort order string; empty
            // selections join to "", not null.
            18 -> {
                val filter = input as CollectionFilter
                val where = (filter.selections as List<*>).joinToString(" AND ")
                val offset = filter.offset as Int?
                var order: String? = null
                if ((filter.sortClauses as List<*>).isNotEmpty()) {
                    order = (filter.sortClauses as List<*>).joinToString(", ", transform = ClauseFormatter(18))
                }
                // LIMIT and OFFSET travel in the sort order argument, so a sort column is needed.
                val limit = filter.limit as Int?
                if (limit != null) {
                    // With limit 10 and no sort clauses this gives "_id LIMIT 10".
                    order = (order ?: "_id") + " LIMIT " + limit
                } else if (offset != null) {
                    // SQLite needs a LIMIT before OFFSET, and -1 means no limit: offset 20 with no
                    // limit and no sort gives "_id LIMIT -1 OFFSET 20".
                    order = (order ?: "_id") + " LIMIT -1"
                } else if (order == null) {
                    // With no sort, limit or offset the order is "", and no offset is appended.
                    order = ""
                }
                val sortWithOffset = if (offset != null) order + " OFFSET " + offset else order
                @Suppress("UNCHECKED_CAST")
                val args = (filter.selectionArgs as List<String>).toTypedArray()
                @Suppress("UNCHECKED_CAST")
                val cursor = MediaStoreQuery.query(context as ContentResolver, UploadRecord.contentUri, argument as Array<String>?, where, args, sortWithOffset)
                // A null cursor is turned into QueryException(3).
                if (cursor == null) {
                    throw QueryException(3)
                }
                return cursor
            }
            else -> {
                // Passes paging, selection and sort as ContentResolver query-argument Bundle keys
                // instead of SQL text.
                val query = input as QueryArguments
                val limit = query.limit as Int?
                val where: String? = if ((query.selections as List<*>).isEmpty()) {
                    null
                } else {
                    (query.selections as List<*>).joinToString(" AND ")
                }
                @Suppress("UNCHECKED_CAST")
                val args = (query.selectionArgs as List<String>).toTypedArray()
                if ((query.sortClauses as List<*>).isNotEmpty()) {
                    sortOrder = (query.sortClauses as List<*>).joinToString(", ", transform = ClauseFormatter(19))
                }
                val bundle = Bundle()
                if (limit != null) {
                    bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                }
                val offset = query.offset as Int?
                if (offset != null) {
                    // An offset needs a limit, so -1 is set when none was given; offset 40 with no
                    // limit puts limit -1 and offset 40.
                    if (limit == null) {
                        bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, -1)
                    }
                    bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                }
                if (where != null) {
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where)
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
                }
                // The sort key is added only when at least one sort clause exists.
                if (sortOrder != null) {
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
                }
                @Suppress("UNCHECKED_CAST")
                val cursor = CursorQueryCompat.query(context as ContentResolver, UploadRecord.contentUri, argument as Array<String>?, bundle)
                // A null cursor is turned into QueryException(3), as in body 18.
                if (cursor == null) {
                    throw QueryException(3)
                }
                return cursor
            }
        }
    }

    /**
     * Makes a fresh instance with p1 as the receiver and p2 as the completion, then runs its body
     * at once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as MediaQueryContinuation
        // Listed bodies return Unit even when their body's result is something else; the others
        // pass on a count, list, Drawable, cursor or Job.
        return when (caseIndex) {
            // These bodies complete with Unit regardless of what invokeSuspend returns.
            1, 2, 3, 4, 7, 8, 9, 11, 12, 16, 17 -> {
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> lambda.invokeSuspend(Result.success(Unit))
        }
    }
}
