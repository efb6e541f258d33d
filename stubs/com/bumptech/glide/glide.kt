// Shortened members of Glide's request classes that the merged classes call (Glide's own build names them differently): plain stand-ins; and shortened classes that the merged classes call under Glide's package: plain stand-ins.; and n, Glide's RequestManager, whose lifecycle c adds a listener with a: plain stand-ins.
package com.bumptech.glide

import android.content.Context
import expo.modules.core.interfaces.Package
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class Glide {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager()
    }
}

class RequestManager {
    fun <T> `as`(type: Class<T>): RequestBuilder<T> = RequestBuilder()
}

/** A request: [load] its model, [o] a transformation (and the flag [o] set on it), [apply] options, [submit] it. */
open class RequestBuilder<T> {
    @JvmField
    var o: Boolean = false

    fun load(model: Any?): RequestBuilder<T> = this

    fun o(transformation: Any?): RequestBuilder<T> = this

    fun apply(options: Any?): RequestBuilder<T> = this

    fun submit(width: Int, height: Int): Future<T?> = CompletableFuture.completedFuture(null)
}

object f_2 {
  // The app's Expo packages.
  fun a(): List<Package> = emptyList()
}

class n {
  @JvmField val c = RequestLifecycle()
}

class RequestLifecycle {
  fun a(listener: Any?) {}
}
