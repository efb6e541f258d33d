/*
 * Routes a one-argument call to one of many unrelated operations, chosen by caseIndex, which is
 * fixed at construction. The receiver bound through the function-reference base is cast to the
 * type that case expects, and arg is cast to its input. Most cases forward to a single method or
 * add or remove a listener. A few hold real logic: flushing an upload record's sessions when focus
 * is lost, pruning a queue of pending requests, dispatching events, starting a crop source, and
 * handling key input for text editing. No state is kept beyond caseIndex and the receiver, so each
 * call is independent.
 */
package dispatch

import android.util.Log
import billing.BillingRequest
import bindings.PropertyDescriptor
import com.canhub.cropper.CropImageActivity
import completion.CompletionAction
import coroutines.CoroutineBuilders
import coroutines.ErrorSink
import coroutines.LaunchMode
import crop.Source
import dev.hyo.openiap.listener.OpenIapPurchaseErrorListener
import dev.hyo.openiap.listener.OpenIapPurchaseUpdateListener
import dev.hyo.openiap.listener.OpenIapSubscriptionBillingIssueListener
import editing.EditState
import events.AsyncEvent
import events.Event
import events.EventSink
import events.ImmediateEvent
import expo.modules.kotlin.jni.JavaCallback
import files.UriProvider
import geometry.Position
import gestures.SelectionJob
import handlers.HandlerKeys
import handlers.PositionHandler
import ids.NameKey
import java.io.File
import keyevents.KeyEventHolder
import keyevents.KeyEvents
import keyinput.KeyHandler
import keyinput.KeyUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import lookup.MetadataKey
import metadata.MetadataResolver
import metadata.ResolvedFlow
import nodes.EmptyStateFactory
import pipeline.AbortMarker
import pipeline.CaptureEntry
import pipeline.CloseAllMarker
import pipeline.PendingRequest
import pipeline.SubmitRequest
import pointer.PointerCallback
import pointer.PointerTarget
import purchases.PurchaseListeners
import records.EmitTask
import records.UploadRecord
import registry.MeetingFiles
import renewal.RenewalRecord
import repository.MetadataRepository
import requests.RequestData
import requests.RequestProcessor
import session.Session
import specs.RequestSpec
import tasks.EventTask
import text.TextRanges
import app.textselection.SelectionActionFunction
import textinput.CommitText
import textinput.TextValue
import util.CollectionUtils

/**
 * Bound function reference whose behaviour is selected by [caseIndex].
 */
class FunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    
    /**
     * Every branch casts receiver and arg without checking them, so pairing a caseIndex with the
     * wrong receiver or argument type throws ClassCastException. Branches with no value return
     * Unit, and the key branch returns a Boolean.
     */
    override fun invoke(arg: Any?): Any? {
        // Indices 0 through 22 have their own branches, and any other value falls through to the
        // billing branch at the end.
        when (caseIndex) {
            0 -> {
                val path = arg as String
                // Returns the resource stream, or null when the resource cannot be found.
                return (receiver as ResourceLoader).openStream(path)
            }
            1 -> {
                val key = arg as MetadataKey
                return (receiver as MetadataResolver).resolve(key)
            }
            2 -> {
                val data = arg as RequestData
                return ResolvedFlow(receiver as MetadataResolver, data)
            }
            3 -> {
                val focused = arg as Boolean
                val record = receiver as UploadRecord
                val sessions = record.activeSessions
                // Gaining focus only notifies the record. Losing focus emits the tracked sessions,
                // if a source is set, and then resets them.
                if (focused) {
                    record.onFocused()
                } else {
                    if (record.source != null) {
                        // Visit every occupied slot: each metadata word holds eight control bytes,
                        // and a byte below 0x80 marks a full slot.
                        val elements = sessions.elements
                        val metadata = sessions.metadata
                        // The scan stops at the second-to-last metadata word, and that word itself
                        // is treated as the final group.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var word = metadata[i]
                                // The mask has the high bit of every byte set. The test equals the
                                // mask only when every byte has its high bit set and its low bit
                                // clear, so such a group holds no full slot and is skipped.
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 for every word before lastIndex and 7 for the word
                                    // at lastIndex. For example, with i = 3 and lastIndex = 3,
                                    // (0).inv() is -1, ushr 31 gives 1, and slots is 7.
                                    val slots = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until slots) {
                                        if ((word and 0xffL) < 128L) {
                                            // Slot j of word i maps to element index i*8 + j. For
                                            // example, word 2, byte 5 maps to element 21.
                                            val session = elements[(i shl 3) + j] as Session
                                            CoroutineBuilders.launch(
                                                record.scope(), null, null, EmitTask(record, session, null, 0), 3
                                            )
                                        }
                                        // Shifts the next control byte into the low eight bits for
                                        // the following slot test.
                                        word = word shr 8
                                    }
                                    // Only the word at lastIndex yields fewer than eight slots, so
                                    // finishing it ends the scan.
                                    if (slots != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        // The current session is emitted separately, with a task tagged 1 instead
                        // of 0.
                        val current = record.currentSession
                        if (current != null) {
                            CoroutineBuilders.launch(record.scope(), null, null, EmitTask(record, current, null, 1), 3)
                        }
                    }
                    // The reset happens whether or not a source was set. The launched tasks
                    // already hold their session references, so clearing the set afterwards does
                    // not lose them.
                    sessions.clear()
                    record.currentSession = null
                    record.notifyChanged()
                }
                return Unit
            }
            4 -> {
                val spec = arg as RequestSpec
                return (receiver as RequestProcessor).process(spec)
            }
            5 -> {
                val requests = arg as MutableList<PendingRequest>
                
                // Use the latest close-all to prune the requests queued before it.
                run {
                    // Move the abort markers to the front, keeping their order.
                    val aborts = mutableListOf<AbortMarker>()
                    // Abort markers are collected first so they can be removed in one pass and put
                    // back at the front.
                    requests.forEach { if (it is AbortMarker) aborts.add(it) }
                    requests.removeAll(aborts)
                    // Inserting the reversed list at index 0 keeps the original order. For
                    // example, [S1, A1, C, A2] becomes [A1, A2, S1, C].
                    aborts.asReversed().forEach { requests.add(0, it) }
                    
                    // Take the latest close-all.
                    val index = requests.indexOfLast { it is CloseAllMarker }
                    
                    // An index of -1 means there is no close-all, and 0 means nothing precedes it,
                    // so pruning happens only for a positive index. Any aborts moved to the front
                    // are dropped too when a later close-all exists.
                    if (index > 0) {
                        // Drop everything before it, chaining their completion signals to the close-all.
                        val closeAll = requests[index] as CloseAllMarker
                        for (i in 0 until index) {
                            // Always removing position 0 index times leaves the close-all at the
                            // head of the list.
                            val dropped = requests.removeAt(0)
                            val completion = when (dropped) {
                                is SubmitRequest -> dropped.completion
                                is CloseAllMarker -> dropped.completion
                                else -> null
                            }
                            if (completion != null) {
                                // The dropped request's completion is attached to the close-all's
                                // completion, so the dropped request finishes when the close-all
                                // does. Aborts have no completion and are discarded silently.
                                closeAll.completion.onCompletion(CompletionAction(12, completion))
                            }
                            if (dropped is CaptureEntry) {
                                // A dropped capture's request is completed with null right away
                                // instead of being chained.
                                dropped.request.complete(null)
                            }
                        }
                    }
                }
                
                // A capture is pruned by a later submit whose id is among its keys,
                // or by a later capture with the same id or the same key set.
                // A submit is pruned by a later submit with the same id.
                val prunedIndices = mutableSetOf<Int>()
                // The list is not modified during this scan, so each index refers to the same
                // entry throughout. Only the first later entry that matches is recorded as the
                // pruner.
                requests.forEachIndexed { index, entry ->
                    val prunerIndex: Int? = when (entry) {
                        is CaptureEntry -> {
                            val id = entry.request.id
                            // The capture's own id is added as a NameKey, so a later submit with
                            // that id also prunes it.
                            val set = (entry.keys + NameKey(id)).toSet()
                            run {
                                for (i in index + 1 until requests.size) {
                                    when (val successor = requests[i]) {
                                        is CaptureEntry -> {
                                            val successorId = successor.request.id
                                            // Sets are compared with keys plus id, so element
                                            // order and duplicates do not matter.
                                            val keysIdentical = set == (successor.keys + NameKey(successorId)).toSet()
                                            // A later capture with a different id and a different
                                            // key set does not prune this one.
                                            if (id == successorId || keysIdentical)
                                                return@run i
                                        }
                                        is SubmitRequest -> {
                                            if (set.contains(NameKey(successor.id)))
                                                return@run i
                                        }
                                        else -> Unit
                                    }
                                }
                                // A null result means no later entry prunes this one.
                                null
                            }
                        }
                        is SubmitRequest -> {
                            run {
                                for (i in index + 1 until requests.size) {
                                    val successor = requests[i]
                                    // A submit is pruned only by a later submit with an equal id,
                                    // never by a capture.
                                    if (successor is SubmitRequest && successor.id == entry.id)
                                        return@run i
                                }
                                null
                            }
                        }
                        else -> null
                    }
                    if (prunerIndex != null) {
                        val successor = requests[prunerIndex]
                        // Logs each pruning with the tag CXCP, showing both the pruned entry and
                        // its pruner.
                        Log.d("CXCP", "$entry is pruned by $successor")
                        prunedIndices.add(index)
                        // Only a submit pruned by a submit is chained to the successor's
                        // completion. A pruned capture is instead completed with null below.
                        if (entry is SubmitRequest && successor is SubmitRequest)
                            successor.completion.onCompletion(CompletionAction(13, entry))
                    }
                }
                
                // Really remove the pruned requests.
                val pruned = mutableListOf<PendingRequest>()
                // Indices are taken in ascending order. Each earlier removal shifts later entries
                // left by one, so the number already removed is subtracted. For example, pruning
                // {1, 3} removes index 1 and then index 2.
                prunedIndices.sorted().forEach {
                    val index = it - pruned.size
                    pruned.add(requests.removeAt(index))
                }
                
                // Complete the pruned captures.
                pruned.forEach {
                    if (it is CaptureEntry)
                        // A pruned capture's request is completed with null so nothing waiting on
                        // it is left pending.
                        it.request.complete(null)
                }
                return Unit
            }
            6 -> {
                val events = arg as List<Event>
                val sink = receiver as EventSink
                // Events are handled in list order. Immediate events go to the sink synchronously,
                // async events are launched in the sink's scope, and any other event type is
                // ignored.
                for (event in events) {
                    if (event is ImmediateEvent) {
                        sink.handle(event.value)
                        continue
                    }
                    if (event is AsyncEvent) {
                        CoroutineBuilders.launch(sink.scope, null, LaunchMode.UNDISPATCHED, EventTask(event, null, 15), 1)
                    }
                }
                return Unit
            }
            7 -> {
                // The error may be null and is passed through as is.
                val error = arg as Throwable?
                (receiver as ErrorSink).onError(error)
                return Unit
            }
            8 -> {
                val source = arg as Source
                val activity = receiver as CropImageActivity
                // The source's ordinal chooses the path: 0 prepares a new temporary file, 1 passes
                // an image MIME pattern to E, and any other ordinal throws.
                when (source.ordinal) {
                    0 -> {
                        // The temporary file is placed in the activity's cache directory and
                        // marked for deletion when the JVM exits.
                        val file = File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
                        file.createNewFile()
                        file.deleteOnExit()
                        val uri = UriProvider.uriForFile(activity, file)
                        // The same uri is stored in D and passed to F.
                        activity.D = uri
                        activity.F.c(uri)
                    }
                    1 -> activity.E.c("image/*")
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            9 -> {
                val event = (arg as KeyEventHolder).nativeEvent
                val handler = receiver as KeyHandler
                val cache = handler.positionCache
                val editable = handler.editable
                var handled = false
                // A typed character becomes a commit of its code point.
                val codePoint = if (KeyUtils.isTypedEvent(event)) handler.keyMapper.codePointOf(event) else null
                val command = if (codePoint != null) {
                    CommitText(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
                if (command != null) {
                    // A typed character on a non-editable handler is left unhandled, and the key
                    // bindings are not consulted for it.
                    if (editable) {
                        handler.applyCommands(CollectionUtils.singletonList(command))
                        // The position cache is reset after the text is committed.
                        cache.value = null
                        handled = true
                    }
                } else if (KeyEvents.type(event) == 2) {
                    val binding = handler.keyMapping.bindingFor(event)
                    // A binding that edits text runs only when the handler is editable. Other
                    // bindings run either way.
                    if (binding != null && (!binding.editsText || editable)) {
                        val result = Ref.BooleanRef()
                        // The result defaults to handled, and the action may set it to false.
                        result.element = true
                        val action = SelectionActionFunction(binding, handler, result, 11)
                        val value = handler.value
                        // The edit state starts from the current value, offset mapping, layout
                        // result and position cache, and the action changes it in place.
                        val state = EditState(value, handler.offsetMapping, handler.layoutState.layoutResult(), cache)
                        action.invoke(state)
                        val sameSelection = TextRanges.equal(state.selection, value.selection)
                        val text = state.text
                        // onValueChange is called only when the selection or the text actually
                        // changed, so a no-op binding triggers no update.
                        if (!sameSelection || text != value.text) {
                            handler.onValueChange.invoke(TextValue.copyWith(value, text, state.selection, 4))
                        }
                        val selectionState = handler.selectionState
                        if (selectionState != null) {
                            // The selection state is marked invalidated after any binding runs,
                            // even when the value is unchanged.
                            selectionState.invalidated = true
                        }
                        handled = result.element
                    }
                }
                return handled
            }
            10 -> {
                val record = arg as RenewalRecord
                val descriptor = receiver as PropertyDescriptor
                // Cases 10 and 11 are identical: both read the descriptor's property through its
                // bridge, using the record and the descriptor's handle.
                return descriptor.bridge.`__pika$PropertyGet`(record, descriptor.handle)
            }
            11 -> {
                val record = arg as RenewalRecord
                val descriptor = receiver as PropertyDescriptor
                return descriptor.bridge.`__pika$PropertyGet`(record, descriptor.handle)
            }
            12 -> {
                val listener = arg as OpenIapPurchaseErrorListener
                (receiver as PurchaseListeners).errorListeners.add(listener)
                return Unit
            }
            13 -> {
                val listener = arg as OpenIapPurchaseErrorListener
                (receiver as PurchaseListeners).errorListeners.remove(listener)
                return Unit
            }
            14 -> {
                val listener = arg as OpenIapPurchaseUpdateListener
                (receiver as PurchaseListeners).updateListeners.add(listener)
                return Unit
            }
            15 -> {
                val listener = arg as OpenIapPurchaseUpdateListener
                (receiver as PurchaseListeners).updateListeners.remove(listener)
                return Unit
            }
            16 -> {
                val listener = arg as OpenIapSubscriptionBillingIssueListener
                (receiver as PurchaseListeners).billingIssueListeners.add(listener)
                return Unit
            }
            17 -> {
                val listener = arg as OpenIapSubscriptionBillingIssueListener
                (receiver as PurchaseListeners).billingIssueListeners.remove(listener)
                return Unit
            }
            18 -> {
                val key = arg as MetadataKey
                // Case 18 calls lookup, while case 19 calls lookupOrThrow with the same key.
                return (receiver as MetadataRepository).lookup(key)
            }
            19 -> {
                val key = arg as MetadataKey
                return (receiver as MetadataRepository).lookupOrThrow(key)
            }
            20 -> {
                val position = (arg as Position).packed
                val target = receiver as PointerTarget
                // A selection job is launched only when a position handler is found for the target
                // under HandlerKeys.key. Otherwise the call does nothing.
                val handler = EmptyStateFactory.lookup(target, HandlerKeys.key) as PositionHandler?
                if (handler != null) {
                    // The packed position is passed both to the callback and to the selection job.
                    val callback = PointerCallback(target, position)
                    CoroutineBuilders.launch(
                        target.scope(), null, null, SelectionJob(target, position, handler, callback, null), 3
                    )
                }
                return Unit
            }
            21 -> {
                // The listener may be null and is added as given.
                val listener = arg as Function1<*, *>?
                (receiver as MeetingFiles).listeners.add(listener)
                return Unit
            }
            22 -> {
                (receiver as JavaCallback).f(arg)
                return Unit
            }
            else -> {
                (receiver as BillingRequest).resolve(arg)
                return Unit
            }
        }
    }
}
