package app.store

import Ji.p_2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Trace
import hb.n5_2
import hb.o5_2
import kotlin.reflect.typeOf

class AppStoreModule : Jg.a_2() {
    override fun definition(): Jg.c_2 {
        // The trace section closes in the finally block, so it ends even when building the
        // definition throws.
        Trace.beginSection("[ExpoModulesCore] ${javaClass}.ModuleDefinition")
        try {
            val builder = Jg.b_2(this, false)
            val functions = builder.f
            builder.l = "AppStore"

            functions["getContext"] = Fg.e_2("getContext", arrayOf<Tg.a_2>(), { _: Array<Any?> ->
                val context = appContext.b.f() ?: throw IllegalArgumentException("Required value was null.")
                // API 30 added getInstallSourceInfo, and older releases use the deprecated call.
                // Any exception, such as a missing package, reports the installer as null instead
                // of failing.
                val installer = try {
                    if (Build.VERSION.SDK_INT >= 30) {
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
                val context = appContext.b.f() ?: throw IllegalArgumentException("Required value was null.")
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
                // Store packages absent from this map get no intent, and the call returns false.
                val prefix = marketMap[storePackage]
                val appId = "com.example.app"
                if (prefix != null) {
                    val encoded = Uri.encode(appId)
                    // The store-specific scheme is tried first, then the generic market scheme.
                    // distinct() drops the repeat when both are the same, so com.oppo.market makes
                    // only one attempt.
                    val uris = listOf("$prefix$encoded", "market://details?id=$encoded")
                    for (uriStr in uris.distinct()) {
                        // setPackage keeps the link inside the chosen store. NEW_TASK lets
                        // startActivity run from a context that is not an Activity.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriStr))
                            .setPackage(storePackage)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A missing handler or a denied launch falls through to the next URI, and
                        // the first launch that succeeds returns true.
                        try {
                            context.startActivity(intent)
                            return@openStore true
                        } catch (e: ActivityNotFoundException) {
                        } catch (e: SecurityException) {
                        }
                    }
                }
                // Reached when no URI could be launched.
                false
            }

            val openStoreFunction: Fg.f_2
            if (String::class.java == wg.m_2::class.java) {
                openStoreFunction = Fg.e_2(
                    "openStore",
                    arrayOf<Tg.a_2>(),
                    { _: Array<Any?>, promise: wg.m_2 -> openStoreBody(arrayOf(promise)) },
                    0
                )
            } else {
                val converterProvider = builder.a
                // Cached argument type for a non-null String, built lazily when missing
                val argType = (Tg.e_2.a as Map<*, *>)[Pair(String::class, false)] as Tg.a_2?
                    ?: Tg.a_2(
                        runCatching { Ug.e_2(o5_2.d(p_2.i), StringTypeProvider) }.getOrNull()
                            ?: n5_2.c(typeOf<String>()),
                        converterProvider
                    )
                val args = arrayOf(argType)
                openStoreFunction = if (Boolean::class.javaObjectType == Int::class.javaPrimitiveType) {
                    Fg.g_2("openStore", args, openStoreBody, false, 3)
                } else if (Boolean::class.javaObjectType == Boolean::class.javaPrimitiveType) {
                    Fg.g_2("openStore", args, openStoreBody, false, 0)
                } else if (Boolean::class.javaObjectType == Double::class.javaPrimitiveType) {
                    Fg.g_2("openStore", args, openStoreBody, false, 1)
                } else if (Boolean::class.javaObjectType == Float::class.javaPrimitiveType) {
                    Fg.g_2("openStore", args, openStoreBody, false, 2)
                } else if (Boolean::class.javaObjectType == String::class.java) {
                    Fg.g_2("openStore", args, openStoreBody, false, 4)
                } else {
                    Fg.e_2("openStore", args, openStoreBody, 1)
                }
            }
            functions["openStore"] = openStoreFunction
            openStoreFunction.g = Fg.h_2.MAIN
            return builder.n()
        } finally {
            Trace.endSection()
        }
    }
}
