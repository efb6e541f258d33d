/*
 * Acts as a switch-based factory: invoke builds or fetches one of many unrelated values (defaults,
 * error-message tables, state holders, schedulers, styles and constants) according to the index
 * fixed at construction. Each call runs the selected branch afresh, so branches that construct
 * maps, patterns, drawables or states return a new object per call, while branches that read an
 * instance field hand back the same shared object. The secondary constructor pins the index to 4
 * whatever is passed, and indices with no branch of their own fall to the last one.
 */
package app.provider

import android.graphics.drawable.ColorDrawable
import android.util.Log

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk

import app.bridge.ActivityUnavailable
import app.bridge.BillingApiUnsupported
import app.bridge.BillingError
import app.bridge.FeatureNotSupported
import app.bridge.InitConnectionFailed
import app.bridge.InvalidArguments
import app.bridge.ItemAlreadyOwned
import app.bridge.ItemNotOwned
import app.bridge.ItemUnavailable
import app.bridge.NetworkError
import app.bridge.PaymentNotAllowed
import app.bridge.ProductNotFound
import app.bridge.PurchaseCancelled
import app.bridge.PurchaseDeferred
import app.bridge.PurchaseFailed
import app.bridge.PurchaseVerificationFailed
import app.bridge.QueryProductFailed
import app.bridge.RestoreFailed
import app.bridge.ServiceDisconnected
import app.bridge.ServiceTimeout
import app.bridge.ServiceUnavailable
import app.bridge.SkuNotFound
import app.bridge.UnknownError
import app.bridge.UserCancelled
import app.bridge.VerificationFailed

import app.core.CoreLocals
import app.core.DefaultStyle
import app.core.Elevation
import app.core.PrimaryStyle
import app.core.SecondaryStyle
import app.core.Spacing
import app.core.StyleLocals

import callbacks.CallbackSet

import collect.CollectionOps
import collect.EmptyCollection

import com.facebook.react.bridge.UiThreadUtil

import defaults.DefaultHolder

import dispatch.CoroutineBuilders
import dispatch.Dispatch

import entry.EntryLocals

import expo.modules.core.interfaces.Package
import expo.modules.notifications.notifications.channels.AndroidXNotificationsChannelsProvider

import functions.ClassProvider

import general.GeneralLocals

import layout.LayoutLocals

import mainthread.MainDispatcher

import modules.PackageListHolder

import node.NodeDefaults
import node.NodeLocals

import randomness.RandomHolder

import scheduling.IoScheduler

import setup.SetupOptions
import setup.SetupOwner

import state.StateFactory

import values.InitialValue

import java.util.regex.Pattern

/**
 * Returns the value selected by [index].
 */
class ModuleProvider(
    @JvmField val index: Int
) : ClassProvider {
    /**
     * Owner and options are ignored; instances built this way always return
     * EmptyCollection.instance.
     */
    constructor(owner: SetupOwner, options: SetupOptions) : this(4)

    // Some branches first read a holder field, which initializes that holder, before returning.
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // The companion is only touched; each call returns a new DefaultHolder.
                BackportedFixQuirk.Companion
                DefaultHolder()
            }
            // Indices 2 and 3 throw instead of returning, so any read through such a provider
            // fails at once.
            2 -> throw IllegalStateException("KType is not available for introspected properties, should not be accessed")
            3 -> throw IllegalStateException("KType is not available for introspected properties, should not be accessed")
            4 -> EmptyCollection.instance
            5 -> UiThreadUtil.getUiThreadHandler()
            // Maps billing error codes to messages and is built anew on each call; three keys are
            // string literals rather than object codes, and if two codes were equal, mapOf would
            // keep the later message.
            6 -> mapOf(
                Pair(ProductNotFound.code, "Product not found"),
                Pair(PurchaseFailed.code, "Purchase failed"),
                Pair(PurchaseCancelled.code, "Purchase was cancelled by the user"),
                Pair(PurchaseDeferred.code, "Purchase was deferred"),
                Pair(NetworkError.code, "Network connection error"),
                Pair(UnknownError.code, "Unknown error"),
                Pair("not-prepared", "Billing client not ready"),
                Pair(InitConnectionFailed.code, "Failed to initialize billing connection"),
                Pair(QueryProductFailed.code, "Failed to query product"),
                Pair("empty-sku-list", "SKU list cannot be empty"),
                Pair(SkuNotFound.code, "SKU not found"),
                Pair("sku-offer-mismatch", "SKU and offer token count mismatch"),
                Pair(UserCancelled.code, "User cancelled the operation"),
                Pair(ItemAlreadyOwned.code, "Item is already owned"),
                Pair(ItemNotOwned.code, "Item is not owned"),
                Pair(ServiceUnavailable.code, "Billing service is unavailable"),
                Pair(BillingApiUnsupported.code, "Billing API version is not supported"),
                Pair(ItemUnavailable.code, "Requested product is not available for purchase"),
                Pair(InvalidArguments.code, "Invalid arguments provided to the API"),
                Pair(FeatureNotSupported.code, "Requested feature is not supported by Play Store"),
                Pair(ServiceDisconnected.code, "Play Store service is not connected"),
                Pair(ServiceTimeout.code, "The request has reached the maximum timeout before billing service responds"),
                Pair(PaymentNotAllowed.code, "Payment not allowed"),
                Pair(BillingError.code, "Billing error"),
                Pair(PurchaseVerificationFailed.code, "Purchase verification failed"),
                Pair(VerificationFailed.code, "Verification failed"),
                Pair(RestoreFailed.code, "Restore failed"),
                Pair(ActivityUnavailable.code, "Current activity is not available")
            )
            // Touches EntryLocals.local and returns null; index 8 touches the same field but
            // returns true.
            7 -> {
                EntryLocals.local
                null
            }
            8 -> {
                EntryLocals.local
                true
            }
            9 -> AndroidXNotificationsChannelsProvider.a()
            10 -> Unit
            // Matches one ";"-led parameter: group 1 is the name, and either group 2 holds an
            // unquoted token value or group 3 the text inside double quotes; a lone ";" with
            // spaces also matches. It is compiled again on every call.
            11 -> Pattern.compile(";\\s*(?:\\s*([a-zA-Z0-9-!#\$%&'*+.^_`{|}~]+)\\s*=\\s*(?:([a-zA-Z0-9-!#\$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?\\s*")
            12 -> {
                GeneralLocals.local
                null
            }
            13 -> {
                LayoutLocals.local
                null
            }
            // Color 0 is fully transparent; a new drawable is made per call.
            14 -> ColorDrawable(0)
            // nextInt(2147418112) returns 0..2147418111, so adding 65536 gives a value from 65536
            // up to Int.MAX_VALUE without overflow.
            15 -> RandomHolder.instance.impl().nextInt(2147418112) + 65536
            // getPackageList is called by reflection as a static method with a null receiver; any
            // Exception, such as a missing method or a failed cast, is logged and turns into an
            // empty list.
            16 -> try {
                PackageListHolder.Companion
                val packages = PackageListHolder::class.java.getMethod("getPackageList").invoke(null)
                CollectionOps.transformWith(packages as List<Package>, CallbackSet(15))
            } catch (e: Exception) {
                Log.e("ExpoModulesPackage", "Couldn't get expo package list.", e)
                emptyList<Package>()
            }
            // Builds a new scope over the main dispatcher each call; index 18 touches the same
            // scheduler field but returns the shared IO scheduler.
            17 -> {
                Dispatch.scheduler
                CoroutineBuilders.scopeOf(MainDispatcher.instance)
            }
            18 -> {
                Dispatch.scheduler
                IoScheduler.instance
            }
            19 -> {
                NodeLocals.local
                null
            }
            20 -> NodeDefaults.instance
            21 -> {
                Spacing.unit
                DefaultStyle.instance
            }
            22 -> {
                CoreLocals.local
                true
            }
            23 -> StateFactory.mutable(InitialValue(null, 0L, 7))
            // Returns the constant 0f after touching Elevation.level, not the level itself.
            24 -> {
                Elevation.level
                0.0f
            }
            // Indices 25 to 27 each create a separate state holding false, so no two calls share
            // state.
            25 -> StateFactory.mutable(false)
            26 -> StateFactory.mutable(false)
            27 -> StateFactory.mutable(false)
            28 -> {
                StyleLocals.local
                PrimaryStyle.instance
            }
            else -> {
                StyleLocals.local
                SecondaryStyle.instance
            }
        }
    }
}
