/*
 * Implements Producer as a tag-dispatched action: invoke switches on kind, casts target and
 * argument to the types that branch expects, and returns either a computed value or Unit. Branches
 * cover choosing a camera FPS range, unregistering camera availability callbacks, locating a value
 * in a composition slot table, merging resumable meeting-upload state with its stored file,
 * building record converters from introspection, resolving link styles, opening links and sending
 * text-classification intents. No state is kept between calls apart from what a branch writes into
 * its target or argument. A kind paired with objects of other types fails with ClassCastException
 * at the branch's first cast.
 */
package app.camera

import anchors.AnchorLocation
import anchors.AnchorLookup
import anchors.AnchorResult
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Range
import android.view.textclassifier.TextClassification
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import backpress.BackPressHandler
import builders.BuilderScope
import builders.BuilderSpec
import callbacks.CallbackArgs
import callbacks.CallbackHolder
import cameraimpl.AvailabilityListener
import cameraimpl.CameraAvailabilityCallback
import cameraimpl.CameraAvailabilityMonitor
import cameraimpl.CameraEvent
import androidx.camera.camera2.pipe.CameraMetadata
import collections.EmptyDefaults
import com.facebook.react.uimanager.I_2
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.views.modal.ReactModalHostManager
import converters.ConverterProvider
import core.DirectionalNode
import app.camera.session.LazyValueFactory
import density.DensityScope
import drawing.UiBox
import editing.EditBinding
import editing.EditController
import editing.EditValue
import events.EventHub
import expo.modules.ui.DatePickerResult
import expo.modules.ui.icon.IconView
import fields.FieldBinding
import fields.FieldController
import fields.FieldValue
import geometry.PackedSize
import icons.IconSpec
import interact.InteractHost
import kotlin.jvm.internal.Ref
import lambdas.Producer
import links.Link
import links.LinkClick
import links.LinkStyles
import links.UrlLink
import linkstyle.LinkStyleHolder
import linkstyle.LinkStyleScope
import listeners.CameraEventListener
import modal.ModalHostView
import modalbridge.RequestCloseHandler
import nodes.DrawHost
import nodes.NodeLocals
import options.LaunchOptions
import pickers.DatePickerStateHolder
import platform.PlatformLocals
import platform.UriOpener
import platform.ViewSettingsImpl
import providers.MapSource
import records.IntrospectiveRecordConverter
import records.OptionalField
import records.RecordField
import records.RecordFieldSpec
import records.RecordMethodSpec
import registry.TypeRegistry
import runtime.MutableValue
import runtime.ValueHolder
import runtime.ValueState
import screen.ScreenState
import shared.Strings
import slots.SlotStoreUtils
import snapshots.ValueSnapshot
import states.DerivedState
import states.ObservableState
import support.ClassLookup
import support.TypeDescriptors
import support.TypeInfos
import text.TextParser
import types.TypeDescriptor
import ui.LookaheadScopeNode
import ui.ShapeOutlineNode
import units.PixelSize
import units.UnitLocals
import uploads.MeetingUpload
import uploads.MeetingUploadDao
import app.meeting.upload.MeetingUploadFiles
import util.MemberScanner
import util.SizePacking
import util.SlotPaths
import values.RangeValue

/** Runs one of several small actions, chosen by [kind], on [target] and [argument]. */
public class DispatchCallable(
  @JvmField public val target: Any?,
  @JvmField public val kind: Int,
  @JvmField public val argument: Any?,
) : Producer {

  /**
   * Builds the link-opening action of kind 23, with linkClick as target and uriOpener as argument;
   * styleHolder is accepted but not used.
   */
  public constructor(
    styleHolder: LinkStyleHolder?,
    linkClick: LinkClick?,
    uriOpener: UriOpener?,
  ) : this(linkClick, 23, uriOpener)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? =
    when (kind) {
      // Picks the range whose upper bound is 30 after scaling and whose lower bound is smallest,
      // or null if the characteristic is missing, empty or has no such range. Example:
      // [15000,30000], [30,30] and [7,30] scale to [15,30], [30,30] and [7,30], so [7,30] is
      // returned. The quirk argument is only cast, never read.
      0 -> {
        val characteristics = target as CameraMetadata
        argument as AeFpsRangeLegacyQuirk
        val ranges =
          characteristics
            .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES) as Array<Range<Int>>?
        var selected: Range<Int>? = null
        if (ranges != null && ranges.size != 0) {
          for (range in ranges) {
            var upper = range.upper
            var lower = range.lower
            // ranges reported in thousandths of a frame are scaled down
            if (range.upper >= 1000) {
              upper = range.upper / 1000
            }
            if (range.lower >= 1000) {
              lower = range.lower / 1000
            }
            val converted = Range(lower, upper)
            val convertedUpper: Int? = converted.upper
            // Strict less-than keeps the first of several ranges with equal lower bounds.
            if (
              convertedUpper != null &&
                convertedUpper == 30 &&
                (selected == null || converted.lower < selected.lower)
            ) {
              selected = converted
            }
          }
        }
        selected
      }

      1 -> {
        UiBox.draw(target as UiBox, argument as Canvas)
        Unit
      }

      2 -> {
        val interactHost = target as InteractHost
        interactHost.flushInMainThread(argument)
        Unit
      }

      // Forwards the back press to ReactModalHostManager.b with the dispatcher, context and view
      // held by the modal's close handler; throws IllegalStateException when no close handler is
      // set.
      3 -> {
        val modalHostView = target as ModalHostView
        val backPressHandler = argument as BackPressHandler
        val onRequestClose =
          modalHostView.onRequestClose
            ?: throw IllegalStateException(
              "onRequestClose callback must be set if back key is expected to close the modal"
            )
        val handler = onRequestClose as RequestCloseHandler
        ReactModalHostManager.b(
          handler.eventDispatcher as EventDispatcher,
          handler.reactContext as I_2,
          handler.hostView as ModalHostView,
          backPressHandler,
        )
        Unit
      }

      4 -> {
        // Recomputes the outline from the shape at the draw context's current size and layout
        // direction.
        val outlineNode = target as ShapeOutlineNode
        val host = argument as DrawHost
        outlineNode.outline =
          outlineNode.shape.outlineOf(host.drawContext.size(), host.layoutDirection, host)
        Unit
      }

      // Writes the lookahead local read from the node into the shared ref, where the caller reads
      // it after invoke returns.
      5 -> {
        (target as Ref.ObjectRef<Any?>).element =
          NodeLocals.read(argument as LookaheadScopeNode, UnitLocals.LOOKAHEAD)
        Unit
      }

      6 -> {
        val listener = target as CameraEventListener
        listener.invoke(argument as CameraEvent)
        Unit
      }

      // Kinds 7 to 9 each unregister an availability callback from a CameraManager, taken directly
      // as target here and in kind 9, or from the monitor in kind 8.
      7 -> {
        (target as CameraManager).unregisterAvailabilityCallback(argument as CameraAvailabilityCallback)
        Unit
      }

      8 -> {
        val monitor = target as CameraAvailabilityMonitor
        val availabilityListener = argument as AvailabilityListener
        monitor.cameraManager.unregisterAvailabilityCallback(availabilityListener)
        Unit
      }

      9 -> {
        (target as CameraManager).unregisterAvailabilityCallback(argument as AvailabilityListener)
        Unit
      }

      // Searches the composition's slot table group by group for the first node or slot holding
      // argument, and returns the composing flag with a path to it. A node match is recorded with
      // a null slot and is checked before that group's slots. The path is the composition's parent
      // path followed by what SlotPaths.collect yields for the location, or empty when nothing
      // matched.
      10 -> {
        val lookup = target as AnchorLookup
        val composition = lookup.composition
        val table = composition.slotTable
        val reader = table.openReader()
        var location: AnchorLocation? = null
        // The reader is closed in finally, so an exception thrown while scanning still releases
        // it.
        try {
          var group = 0
          search@ while (group < table.groupsSize) {
            if (reader.isNode(group)) {
              val node = reader.node(group)
              // Matching is by identity, either directly or after unwrapping a ValueHolder, so an
              // equal but distinct object does not match.
              if (node === argument || (node as? ValueHolder)?.unwrap() === argument) {
                location = AnchorLocation(group, null)
                break@search
              }
            }
            // the group's slots run from its data start to the next group's data start
            val groups = reader.groups
            val start = SlotStoreUtils.dataStart(groups, group)
            val next = group + 1
            val slotCount =
              (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - start
            for (slot in 0 until slotCount) {
              val value = reader.slot(group, slot)
              if (value === argument || (value as? ValueHolder)?.unwrap() === argument) {
                location = AnchorLocation(group, slot)
                break@search
              }
            }
            group = next
          }
        } finally {
          reader.close()
        }
        val path: List<Any?> =
          if (location != null) {
            // A second reader is opened because the search reader was already closed.
            val pathReader = table.openReader()
            val slotPath =
              try {
                SlotPaths.collect(pathReader, location.group, location.slot)
              } finally {
                pathReader.close()
              }
            composition.parentPath() + slotPath
          } else {
            emptyList()
          }
        AnchorResult(composition.isComposing, path)
      }

      // Combines the two suppliers' maps; on a duplicate key the value from argument's map wins,
      // as with Kotlin's Map plus.
      11 -> {
        val first = target as MapSource
        val second = argument as MapSource
        (first.supplier.invoke() as Map<Any?, Any?>) + (second.supplier.invoke() as Map<Any?, Any?>)
      }

      // Persists argument as the upload's state, merging it with any state already stored in the
      // DAO's file for that id, and returns the written state paired with the stored URL, or null
      // when nothing was stored. With no stored file the update is written unchanged.
      12 -> {
        val meetingUploadDao = target as MeetingUploadDao
        var update = argument as MeetingUpload
        val meetingUploadId = update.id
        val stored = MeetingUploadFiles.read(meetingUploadDao.fileFor(meetingUploadId))
        val localParts = update.parts
        // If this throws, the write below is never reached and the stored file keeps its contents.
        update.checkConsistency()
        if (stored != null) {
          val storedParts = stored.parts
          // The id, source URI, file name, content type, total size, part size and every part's
          // number, offset and size must all match; otherwise the merge is refused with
          // MEETING_UPLOAD_SOURCE_CHANGED.
          val sameSource =
            meetingUploadId == stored.id &&
              update.sourceUri == stored.sourceUri &&
              update.fileName == stored.fileName &&
              update.contentType == stored.contentType &&
              update.totalBytes == stored.totalBytes &&
              update.partSize == stored.partSize &&
              localParts.map { Triple(it.partNumber, it.offset, it.size) } ==
                storedParts.map { Triple(it.partNumber, it.offset, it.size) }
          if (sameSource) {
            // the stored state is reused only if its checksums match and no part has gone stale
            val keepStored =
              localParts.map { it.checksum } == storedParts.map { it.checksum } &&
                storedParts.none { it.status == "expired" || it.status == "failed" }
            // When the stored state is not kept, the URL comes from the update and the code, its
            // expiry and the final hash are reset; the session prefers the update's, and the
            // duration hash is always taken from storage.
            val url = if (keepStored) stored.url else update.url
            val session = update.session ?: stored.session
            val code = if (keepStored) stored.code else 0
            val codeExpirationTime = if (keepStored) stored.codeExpirationTime else 0L
            val finalSha256 = if (keepStored) stored.finalSha256 else null
            val durationSha256 = stored.durationSha256
            // Indexing storedParts is in range because the layout check required part lists of
            // equal length. A part stored as done keeps the local part but copies the done status
            // and remote results; otherwise the stored part is used only when keepStored holds and
            // it is neither failed nor expired, else the local part.
            val mergedParts =
              localParts.mapIndexed { index, localPart ->
                val storedPart = storedParts[index]
                if (storedPart.status == "done") {
                  localPart.copy(
                    status = "done",
                    remoteId = storedPart.remoteId,
                    completedAt = storedPart.completedAt,
                    error = storedPart.error,
                  )
                } else if (!keepStored || storedPart.status in listOf("failed", "expired")) {
                  localPart
                } else {
                  storedPart
                }
              }
            update =
              update.copy(
                url = url,
                parts = mergedParts,
                session = session,
                code = code,
                codeExpirationTime = codeExpirationTime,
                durationSha256 = durationSha256,
                finalSha256 = finalSha256,
              )
          } else {
            throw IllegalArgumentException("MEETING_UPLOAD_SOURCE_CHANGED")
          }
        }
        // The copy leaves the id unchanged, so this overwrites the same file that was read above.
        MeetingUploadFiles.write(meetingUploadDao.fileFor(update.id), update)
        Pair(update, stored?.url)
      }

      // Builds one field spec per introspected property annotated with RecordField; unannotated
      // properties are skipped. Throws IllegalArgumentException when the type offers no
      // introspection.
      13 -> {
        val recordConverter = target as IntrospectiveRecordConverter
        val converterProvider = argument as ConverterProvider
        val introspection =
          (recordConverter.type as TypeDescriptor).info.introspection()
            ?: throw IllegalArgumentException(
              "Introspectable data is required for IntrospectableRecordConversionStrategy"
            )
        val fields = ArrayList<RecordFieldSpec>()
        for (property in introspection.properties) {
          val name = property.name
          val fieldAnnotation =
            property.annotations.firstOrNull { it.annotationClass == RecordField::class.java }
          if (fieldAnnotation != null) {
            // The annotation's key value is used, falling back to the property name when it is
            // absent or empty; for example key "" on a property named id yields id.
            val key = (fieldAnnotation.values as Map<String, Any?>).getOrDefault("key", name) as String
            val fieldKey = if (key.length == 0) name else key
            val isOptional =
              property.annotations.any { it.annotationClass == OptionalField::class.java }
            val descriptor =
              TypeDescriptor(TypeInfos.fromJavaType(property.type), LazyValueFactory(17))
            val setter = property::set as (Any?, Any?) -> Unit
            fields.add(
              RecordFieldSpec(
                fieldKey,
                descriptor,
                setter,
                converterProvider.converterFor(descriptor),
                isOptional,
              )
            )
          }
        }
        fields
      }

      // Maps each member function carrying a RecordField annotation to a method spec holding a
      // converter for its return type, the annotation itself and whether OptionalField is present;
      // functions without RecordField are dropped.
      14 -> {
        val descriptor = target as TypeDescriptor
        val converterProvider = argument as ConverterProvider
        val functions = MemberScanner.functions(ClassLookup.kotlinClassOf(descriptor.info.classifier()))
        functions
          .mapNotNull { function ->
            val operation = function.annotations.firstOrNull { it is RecordField } as RecordField?
            operation?.let {
              val converter = converterProvider.converterFor(TypeDescriptors.fromType(function.returnType))
              val optional = function.annotations.firstOrNull { it is OptionalField } as OptionalField?
              function to RecordMethodSpec(converter, it, optional != null)
            }
          }
          .toMap()
      }

      // Drops the registry's entry for the class from its types map.
      15 -> {
        val typeRegistry = target as TypeRegistry
        val cls = argument as Class<*>
        typeRegistry.types.remove(cls)
        Unit
      }

      // Pairs the state's edit value with a snapshot of it against the controller's current range
      // and wraps both in a binding; kind 19 does the same for fields, reading the current value
      // through ObservableState.
      16 -> {
        val state = target as ValueState
        val controller = argument as EditController
        val value = state.value as EditValue
        val current = controller.session.current.value as RangeValue
        val snapshot = ValueSnapshot(current, value)
        EditBinding(controller, value, snapshot)
      }

      17 -> {
        val parser = target as TextParser
        parser.parse(argument as CharSequence)
      }

      18 -> {
        val scope = target as BuilderScope
        val spec = argument as BuilderSpec
        DerivedState(scope, EmptyDefaults.EMPTY, spec)
      }

      19 -> {
        val state = target as ValueState
        val controller = argument as FieldController
        val value = state.value as FieldValue
        val current = (controller.session.current as ObservableState).value as RangeValue
        val snapshot = ValueSnapshot(current, value)
        FieldBinding(controller, value, snapshot)
      }

      20 -> {
        // Reports the picker's selected date to the callback wrapped in a DatePickerResult; the
        // callback's own return value is discarded.
        val onResult = target as (Any?) -> Any?
        val selectedDateMillis = (argument as DatePickerStateHolder).selectedDateMillis()
        onResult.invoke(DatePickerResult(selectedDateMillis))
        Unit
      }

      // Clears the flag, then sends a Unit event on the hub channel keyed by
      // ScreenState.properties[1].
      21 -> {
        val flag = target as MutableValue
        val eventHub = argument as EventHub
        flag.setValue(false)
        val channel = eventHub.channel(ScreenState.properties[1])
        channel.send(Unit)
        Unit
      }

      // Resolves link styles: with no callbacks the holder's styles are used as they are,
      // otherwise each callback runs in order on a scope seeded with them and the scope's final
      // styles are taken. The result is stored back on the holder; the return value is that
      // result, or argument when the holder is null or the result is null.
      22 -> {
        val holder = target as LinkStyleHolder?
        var styles = argument as LinkStyles?
        if (holder != null) {
          val callbacks = holder.callbacks
          val resolved: LinkStyles?
          if (callbacks.isEmpty()) {
            resolved = holder.styles
          } else {
            val scope = LinkStyleScope(holder.styles)
            val size = callbacks.size
            for (i in 0 until size) {
              // each callback adjusts the styles held by the scope
              (callbacks[i] as (Any?) -> Any?).invoke(scope)
            }
            resolved = scope.styles
          }
          holder.styles = resolved
          if (resolved != null) {
            styles = resolved
          }
        }
        styles
      }

      // Only UrlLink targets are opened, through an ACTION_VIEW intent on the opener's context;
      // other links do nothing. A missing handler activity is rethrown as IllegalArgumentException
      // and then dropped with any other IllegalArgumentException from this block, so invoke
      // returns Unit either way.
      23 -> {
        val linkClick = target as LinkClick
        val uriOpener = argument as UriOpener
        val link = linkClick.link as Link
        if (link is UrlLink) {
          try {
            val url = link.url
            try {
              val context = uriOpener.context
              val uri = Uri.parse(url)
              context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
              throw IllegalArgumentException(Strings.concat('.', "Can't open ", url), e)
            }
          } catch (ignored: IllegalArgumentException) {
            // links that cannot be opened are ignored
          }
        }
        Unit
      }

      24 -> {
        val iconSpec = target as IconSpec
        IconView.i(argument as Context, iconSpec)
      }

      // Stores the producer's result in the shared ref.
      25 -> {
        (target as Ref.ObjectRef<Any?>).element = (argument as Producer).invoke()
        Unit
      }

      // Converts the produced pixel size with the density scope and packs the converted value into
      // a PackedSize.
      26 -> {
        val packed =
          SizePacking.pack((target as DensityScope).convert((argument as Producer).invoke() as PixelSize))
        PackedSize(packed)
      }

      27 -> {
        val holder = target as CallbackHolder
        val args = argument as CallbackArgs
        holder.callback.invoke(args)
        Unit
      }

      // Wraps the classification's intent in an immutable PendingIntent whose request code is the
      // text's hash code, or 0 when the text is null; FLAG_UPDATE_CURRENT makes a later call with
      // the same code reuse the existing PendingIntent with the new extras.
      28 -> {
        val context = target as Context
        val textClassification = argument as TextClassification
        val text = textClassification.text
        val activity =
          PendingIntent.getActivity(
            context,
            text?.hashCode() ?: 0,
            textClassification.intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
          )
        // From API 34 the intent is sent with the options bundle built by
        // LaunchOptions.withBackgroundStart and a CanceledException is only logged; on older
        // versions it is sent without options and a CanceledException propagates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          try {
            activity.send(LaunchOptions.withBackgroundStart(ActivityOptions.makeBasic()).toBundle())
          } catch (e: PendingIntent.CanceledException) {
            Log.e(
              "TextClassification",
              "error sending pendingIntent: " + activity + " error: " + e,
            )
          }
        } else {
          activity.send()
        }
        Unit
      }

      else -> {
        // Any other kind refreshes the node's tracker and returns the current sign times a factor:
        // 1 when the node is enabled and its view settings are active, 2 otherwise. The stored
        // sign is then negated. Example: with sign 1 and active settings, two calls return 1 and
        // then -1.
        val node = target as DirectionalNode
        val sign = argument as Ref.IntRef
        node.tracker.update()
        val factor =
          if (
            node.enabled &&
              (NodeLocals.read(node, PlatformLocals.VIEW_SETTINGS) as ViewSettingsImpl).isActive()
          ) {
            1
          } else {
            2
          }
        val current = sign.element
        // the sign flips on every call
        sign.element = current * -1
        factor * current
      }
    }
}
