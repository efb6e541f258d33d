/*
 * Builds the AppStore module with two async functions. getContext reports which package installed
 * this app, plus the device brand, manufacturer and model. openStore takes a store package name
 * and tries to open this app's details page in that store, returning true on the first launch that
 * succeeds and false otherwise. Both bodies read appContext.reactContext at call time and throw if
 * it is null.
 */
package app.store

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Trace
import app.functions.definition.AsyncFunctionComponent
import app.functions.definition.AsyncFunctionDefinition
import app.functions.definition.Queues
import app.functions.definition.TypedAsyncFunction
import app.types.ConverterEntry
import app.types.ConverterRegistry
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionBuilder
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.types.LazyKType
import kotlin.jvm.internal.Reflection
import kotlin.reflect.typeOf

class AppStoreModule : Module() {
    override fun definition(): ModuleDefinitionData {
        Trace.beginSection("[ExpoModulesCore] ${javaClass}.ModuleDefinition")
        try {
            val builder = ModuleDefinitionBuilder(this, false)
            val functions = builder.functions
            builder.name = "AppStore"

            functions["getContext"] = AsyncFunctionComponent("getContext", arrayOf<ConverterEntry>(), { _: Array<Any?> ->
                val context = appContext.reactContext ?: throw IllegalArgumentException("Required value was null.")
                val installer = try {
                    // getInstallSourceInfo needs API 30 (R), so older versions use the deprecated
                    // getInstallerPackageName. Any exception from either call gives a null
                    // installer instead of failing the call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.getInstallerPackageName(context.packageName)
                    }
                } catch (e: Exception) {
                    null
                }
                mapOf(
                    "installer" to installer,
                    "brand" to Build.BRAND,
                    "manufacturer" to Build.MANUFACTURER,
                    "model" to Build.MODEL,
                )
            }, 1)

            val openStoreBody: (Array<Any?>) -> Any? = openStore@{ args ->
                val storePackage = args[0] as String
                val context = appContext.reactContext ?: throw IllegalArgumentException("Required value was null.")
                // Maps each supported store package to the URI prefix it handles. A package not
                // listed here skips the loop and returns false without launching anything.
                val marketMap = mapOf(
                    "com.huawei.appmarket" to "appmarket://details?id=",
                    "com.hihonor.appmarket" to "market://details?id=",
                    "com.tencent.android.qqdownloader" to "tmast://appdetails?pname=",
                    "com.xiaomi.market" to "mimarket://details?id=",
                    "com.bbk.appstore" to "vivomarket://details?id=",
                    "com.heytap.market" to "market://details?id=",
                    "com.oppo.market" to "market://details?id=",
                    "com.baidu.appsearch" to "market://details?id=",
                )
                val prefix = marketMap[storePackage]
                val appId = context.packageName
                if (prefix != null) {
                    val encoded = Uri.encode(appId)
                    val uris = listOf("$prefix$encoded", "market://details?id=$encoded")
                    for (uriStr in uris.distinct()) {
                        // setPackage limits resolution to the chosen store. FLAG_ACTIVITY_NEW_TASK
                        // is required when starting an activity from a context that is not an
                        // Activity.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriStr))
                            .setPackage(storePackage)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A missing handler or a refused launch moves on to the next URI instead
                        // of failing the call.
                        try {
                            context.startActivity(intent)
                            return@openStore true
                        } catch (e: ActivityNotFoundException) {
                        } catch (e: SecurityException) {
                        }
                    }
                }
                false
            }

            val openStoreFunction: AsyncFunctionDefinition
            // Chooses the wrapper by the declared argument type. When it matches Promise, the body
            // receives the promise itself; otherwise a converter-backed String argument is
            // prepared.
            if (String::class.java == Promise::class.java) {
                openStoreFunction = AsyncFunctionComponent(
                    "openStore",
                    arrayOf<ConverterEntry>(),
                    { _: Array<Any?>, promise: Promise -> openStoreBody(arrayOf(promise)) },
                    0
                )
            } else {
                // Reuses a registered converter for non-null String when one exists. Otherwise it
                // builds one from a LazyKType, falling back to typeOf<String>() if that creation
                // throws.
                val converterProvider = builder.converters
                // Cached argument type for a non-null String, built lazily when missing
                val argType = ConverterRegistry.converters[Pair(String::class, false)]
                    ?: ConverterEntry(
                        runCatching { LazyKType(Reflection.getOrCreateKotlinClass(String::class.java), StringTypeProvider) }.getOrNull()
                            ?: typeOf<String>(),
                        converterProvider
                    )
                val args = arrayOf(argType)
                // Chooses the return-type variant by comparing Boolean's boxed class with each
                // primitive and String class. When none match, the body is wrapped as a plain
                // AsyncFunctionComponent.
                openStoreFunction = if (Boolean::class.javaObjectType == Int::class.javaPrimitiveType) {
                    TypedAsyncFunction("openStore", args, openStoreBody, false, 3)
                } else if (Boolean::class.javaObjectType == Boolean::class.javaPrimitiveType) {
                    TypedAsyncFunction("openStore", args, openStoreBody, false, 0)
                } else if (Boolean::class.javaObjectType == Double::class.javaPrimitiveType) {
                    TypedAsyncFunction("openStore", args, openStoreBody, false, 1)
                } else if (Boolean::class.javaObjectType == Float::class.javaPrimitiveType) {
                    TypedAsyncFunction("openStore", args, openStoreBody, false, 2)
                } else if (Boolean::class.javaObjectType == String::class.java) {
                    TypedAsyncFunction("openStore", args, openStoreBody, false, 4)
                } else {
                    AsyncFunctionComponent("openStore", args, openStoreBody, 1)
                }
            }
            functions["openStore"] = openStoreFunction
            // The queue is set on the same object already stored in functions, so the registered
            // openStore runs on the main queue; getContext gets no queue here.
            openStoreFunction.queue = Queues.MAIN
            return builder.build()
        } finally {
            Trace.endSection()
        }
    }
}
