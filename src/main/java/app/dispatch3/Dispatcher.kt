/*
 * Implements a set of unrelated callback and provider interfaces in one class, where the kind
 * picks the branch in a few methods and target holds the object each method works on. Most methods
 * cast target to the single type they need, so target must already hold that type before the
 * method is called, or the cast fails. Some constructors fill target for the kind, the scheduler
 * constructor stores the scheduler passed in, and setProducts replaces target outright.
 * Stack-based rope building, menu forwarding, billing checks and MediaStore write requests all go
 * through this one shared target.
 */
package app.dispatch3

import app.menuhost.BillingListener
import app.snap.PagePosition

import app.glue.DispatchAdapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.SparseArray
import android.view.MenuItem
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo

import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.facebook.imagepipeline.producers.T_2
import com.google.android.gms.internal.play_billing.r_2

import app.bridge.IapLogger
import app.bridge.WrapperAdapter

import app.index.IndexUtil

import app.billing.Checks
import app.billing.ConsumeListener
import app.billing.ProductDetails
import app.billing.PurchaseResult

import app.activity.SenderRequest
import app.buffer.RingBuffer
import app.bytes.ByteRope
import app.bytes.ByteString
import app.callback.SharedCallback
import app.constant.PropertyValue
import app.delivery.ResultStore
import app.errors.ActivityFailure
import app.header.MetadataHolder
import app.header.MetadataReader
import app.inject.ContextHolder
import app.inject.ValueProvider
import app.media.WriteRequest
import app.menu.MenuBuilder
import app.menu.MenuCallback
import app.metadata.ClassId
import app.metadata.MetadataKey
import app.module.AppContextHolder
import app.pdf.DocumentSource
import app.policy.TimeoutPolicy
import app.precondition.PreconditionErrors
import app.purchase.PurchaseCallback
import metadata.jvm.PartReader
import metadata.jvm.PartReaderFactory
import app.request.ResultKey
import app.request.ResultValue
import app.result.ResultCallback
import app.result.ResultContract
import app.rx.ValueConsumer
import app.tasks.ConsumeState
import app.tasks.SuccessListener
import app.text.Strings

import io.legere.pdfiumandroid.PdfDocument
import io.legere.pdfiumandroid.PdfiumCore

import java.io.FileNotFoundException
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import app.compat.ActivityInput
import app.compat.WindowCallbackHolder

import app.layout.DepthComparator
import app.layout.DepthSortedSet
import app.layout.DepthNode

import app.pager.PdfState
import app.pager.PdfPage

import app.schedule.TimeoutScheduler

import app.timeout.TimeoutRequest

// The type of target depends on kind.
class Dispatcher(
    val kind: Int,
    var target: Any?,
) : ConsumeListener, DocumentSource, PartReaderFactory, ResultCallback, MenuCallback, ResultContract,
    SuccessListener, ValueProvider, PagePosition, ValueConsumer, SharedCallback {

    /**
     * The flag is ignored, and target starts as null, so it must be assigned before any method
     * that casts it.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * The kind picks the empty starting container through initialTarget; for example, kind 23
     * starts with the empty Stack that pushByteString uses.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind))

    /**
     * Fixes kind to 27 and stores the scheduler as target, which accept later casts back to
     * TimeoutScheduler.
     */
    constructor(scheduler: TimeoutScheduler) : this(27, scheduler)

    /**
     * target must be a ContextHolder whose context is a Context, and the content resolver is
     * checked to be non-null before it is returned.
     */
    override fun get(): Any {
        val resolver = ((target as ContextHolder).context as Context).contentResolver
        Checks.checkNotNull(resolver)
        return resolver
    }

    // Toolbar: forwards a menu item selection by default.
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = when (kind) {
        // For kind 14 no selection is handled here, so false is returned straight away.
        14 -> false
        else -> {
            val listener = (target as ActionMenuView).A
            // If the menu view has no listener, the item counts as unhandled.
            if (listener == null) {
                false
            } else {
                val toolbar = (listener as T_2).b as Toolbar
                val providers = toolbar.G.c as CopyOnWriteArrayList<*>
                // any stops at the first listener whose handler reports true, so later listeners
                // are not asked.
                var handled = providers.any { (it as BillingListener).handler.handle() }
                // The window callback gets the item as an options-panel selection only when no
                // listener handled it.
                if (!handled) {
                    val clickListener = toolbar.I
                    if (clickListener != null) {
                        handled = ((clickListener as WrapperAdapter).delegate as WindowCallbackHolder)
                            .windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
                    }
                }
                handled
            }
        }
    }

    override fun deliverResult(key: Serializable, value: Any?) {
        val resultKey = key as ResultKey
        val result = value as ResultValue
        // The callback carried in the key travels with the result to the store held in target.
        ResultStore.deliver(target as ResultStore, result, resultKey.callback)
    }

    /**
     * openFileDescriptor opens the Uri in target read-only and throws FileNotFoundException if it
     * cannot be opened; the descriptor and the optional password then go to PdfiumCore.
     */
    @Throws(FileNotFoundException::class)
    override fun openDocument(context: Context, core: PdfiumCore, password: String?): PdfDocument =
        core.newDocument(context.contentResolver.openFileDescriptor(target as Uri, "r"), password)

    /**
     * "data" and "filePartClassNames" share a reader built with 0, "strings" gets one built with
     * 1, and any other key returns null, so no reader is made.
     */
    override fun createReader(metadataKey: MetadataKey): PartReader? =
        when (metadataKey.asString()) {
            "data", "filePartClassNames" -> MetadataReader(this, 0)
            "strings" -> MetadataReader(this, 1)
            else -> null
        }

    // PartReader: sub-reader
    override fun openSubReader(classId: ClassId, key: MetadataKey): PartReaderFactory? = null

    override fun onMenuChanged(menu: MenuBuilder) {
        // Kinds other than 14 forward the change to the menu view's v callback, and only when that
        // callback is set.
        when (kind) {
            // While the overflow menu is showing, a change closes the support action bar panel;
            // otherwise the panel is reopened only if the callback agrees to prepare it.
            14 -> {
                val holder = target as WindowCallbackHolder
                val windowCallback = holder.windowCallback
                if (holder.decorToolbar.toolbar.isOverflowMenuShowing()) {
                    windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                } else if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                }
            }
            else -> {
                (target as ActionMenuView).v?.onMenuChanged(menu)
            }
        }
    }

    override fun computeIndex(start: Int, end: Int, before: Int, after: Int, index: Int, count: Int): Int {
        // Only index and count are used, and the four range arguments are ignored; the page comes
        // from the current value of the PdfState's page state.
        val page = (target as PdfState).pageState.value as PdfPage
        return IndexUtil.indexFor(page, index, count)
    }

    fun addNode(node: DepthNode) {
        // The attachment check runs before the set is touched, and the node is added to the
        // DepthSortedSet in target afterwards.
        if (!node.isAttached()) {
            PreconditionErrors.report("DepthSortedSet.add called on an unattached node")
        }
        (target as DepthSortedSet).add(node)
    }

    fun removeNode(node: DepthNode): Boolean {
        if (!node.isAttached()) {
            PreconditionErrors.report("DepthSortedSet.remove called on an unattached node")
        }
        // Returns whatever the set's remove reports, after the same attachment check that addNode
        // makes.
        return (target as DepthSortedSet).remove(node)
    }

    // Requests a 20-second timeout.
    override fun accept(value: Any?) {
        (target as TimeoutScheduler).timeouts.schedule(
            TimeoutRequest(20L, TimeUnit.SECONDS, TimeoutPolicy.DEFAULT)
        )
    }

    /**
     * Empty, so a selection change has no effect.
     */
    override fun onSelectionChanged(previous: MetadataKey, current: ClassId, selected: MetadataKey) {}

    fun removeChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        // getChildAt can return null for an index with no child, and in that case only
        // removeViewAt runs.
        val view = recyclerView.getChildAt(index)
        if (view != null) {
            // The child is passed to the view's r and has its animation cleared before it is
            // detached.
            recyclerView.r(view)
            view.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    /**
     * Ignored, so bound values are not stored.
     */
    override fun onDataBound(key: MetadataKey, value: PropertyValue) {}

    /**
     * Nothing happens on finish.
     */
    override fun onFinished() {}

    // Pushes balanced ByteStrings onto the stack, joining them into ropes in order of length.
    fun pushByteString(byteString: ByteString) {
        // A balanced string becomes a stack entry, while an unbalanced one is split further below.
        if (byteString.isBalanced()) {
            val size = byteString.size()
            val minLengths = ByteRope.minLengthByDepth
            // depth ends at the index of the largest minimum length not above size. An exact hit
            // keeps its index, and a miss that returns -(p)-1 becomes p-1 after the increment and
            // negation. If the table were 1,2,3,5,8 and size were 4, binarySearch would give -4,
            // depth would become 2, and minimumLength would be 5.
            var depth = Arrays.binarySearch(minLengths, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val minimumLength = minLengths[depth + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteString>
            // The top entry is merged only when it is shorter than the next depth's minimum;
            // otherwise the string is pushed as it is.
            if (!stack.isEmpty() && stack.peek().size() < minimumLength) {
                val ceil = minLengths[depth]
                var leftNode = stack.pop()
                // Entries shorter than the current depth's minimum are folded into the left node,
                // and each popped entry becomes the left child, so byte order is kept.
                while (!stack.isEmpty() && stack.peek().size() < ceil) {
                    val popped = stack.pop()
                    leftNode = ByteRope(popped, leftNode)
                }
                var tree = ByteRope(leftNode, byteString)
                while (!stack.isEmpty()) {
                    val lengths = ByteRope.minLengthByDepth
                    // Runs the same lookup as above on the new rope's length, then steps one
                    // deeper. The loop stops once the top entry is at least that next minimum, so
                    // the stack stays ordered by size.
                    var treeDepth = Arrays.binarySearch(lengths, tree.totalLength)
                    if (treeDepth < 0) {
                        treeDepth++
                        treeDepth = -treeDepth - 1
                    }
                    treeDepth++
                    val treeLength = lengths[treeDepth]
                    if (stack.peek().size() >= treeLength) {
                        break
                    }
                    val popped = stack.pop()
                    tree = ByteRope(popped, tree)
                }
                // The merged rope replaces all the popped entries as a single stack element.
                stack.push(tree)
                return
            }
            stack.push(byteString)
            return
        }
        // An unbalanced string must be a ByteRope, and any other type is rejected.
        if (byteString !is ByteRope) {
            val typeName = byteString.javaClass.toString()
            // 49 is the length of the message prefix, so the builder is sized to fit the whole
            // message.
            val capacity = typeName.length + 49
            val message = Strings.concat(
                StringBuilder(capacity),
                "Has a new type of ByteString been created? Found ",
                typeName
            )
            throw IllegalArgumentException(message)
        }
        // Pushing left before right keeps the bytes in order on the stack.
        pushByteString(byteString.left)
        pushByteString(byteString.right)
    }

    fun setProducts(productDetailsList: ArrayList<ProductDetails>) {
        if (productDetailsList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // play_pass_subs products are skipped, so they can be mixed with one other type; a null
        // product type counts as a type of its own.
        val typeSet = HashSet<String?>()
        for (product in productDetailsList) {
            if ("play_pass_subs" != product.productType) {
                typeSet.add(product.productType)
            }
        }
        if (typeSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // target is replaced here, so whatever it held before is dropped.
        target = r_2.v(productDetailsList)
    }

    override fun onPurchaseConsumed(result: PurchaseResult, purchaseToken: String) {
        val callback = target as PurchaseCallback
        // Any response code other than 0 counts as a failure: the debug message is logged and the
        // callback gets false.
        if (result.responseCode != 0) {
            IapLogger.error("Failed to consume purchase: " + result.debugMessage, "OpenIapModule")
            callback.resolve(false)
        } else {
            callback.resolve(true)
        }
    }

    override fun onRefresh(data: Any?) {
        // The data argument is ignored, and the refresh only triggers an update of the consume
        // state's source.
        val consumeState = (target as DispatchAdapter).impl as ConsumeState
        consumeState.source.update()
    }

    override fun setMetadata(type: MetadataKey, data: Any?) {
        val meta = target as MetadataHolder
        // Keys other than these two are ignored. A version that is not an IntArray leaves the old
        // value in place, while a class name that is not a String is stored as null.
        when (type.asString()) {
            "version" -> if (data is IntArray) meta.version = data
            "multifileClassName" -> meta.multifileClassName = data as? String
        }
    }

    override fun createWriteRequestIntent(context: ActivityInput, data: Serializable): Intent {
        val request = data as WriteRequest
        val ctxHolder = target as AppContextHolder
        // A missing activity context and a missing content resolver both fail with
        // ActivityFailure(8).
        val activity = ctxHolder.getAppContext().contextProvider.getContext() ?: throw ActivityFailure(8)
        val resolver = activity.contentResolver ?: throw ActivityFailure(8)
        // MediaStore.createWriteRequest needs Android 11 (API 30) and returns a PendingIntent that
        // asks the user to allow writes to the given uris.
        val writeRequest = MediaStore.createWriteRequest(resolver, request.uris)
        val senderRequest = SenderRequest(writeRequest.intentSender, null, 0, 0)
        // The intent-sender request is packed as an extra under the action that the
        // StartIntentSenderForResult contract reads.
        return Intent(StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
            .putExtra(StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST, senderRequest)
    }

    /**
     * Only RESULT_OK yields true, and the returned intent is not read.
     */
    override fun parseActivityResult(input: Serializable, resultCode: Int, intent: Intent?): Any =
        resultCode == Activity.RESULT_OK

    override fun toString(): String =
        when (kind) {
            // Kind 15 is the kind whose initial target is a DepthSortedSet, so the set's contents
            // are printed instead of the default text.
            15 -> (target as DepthSortedSet).toString()
            else -> super.toString()
        }

    companion object {
        /**
         * Kinds not listed here start with an empty HashMap, and kind 28 gets a RingBuffer of 10.
         */
        private fun initialTarget(kind: Int): Any? =
            when (kind) {
                12 -> SparseArray<Any?>()
                15 -> DepthSortedSet(DepthComparator.INSTANCE)
                18 -> LinkedHashSet<Any>()
                23 -> Stack<Any>()
                28 -> RingBuffer(10)
                else -> HashMap<Any, Any>()
            }

        /**
         * Uses kind 17 to wrap a non-hierarchical CollectionInfo built from the given counts and
         * selection mode.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): Dispatcher =
            Dispatcher(17, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
    }
}
