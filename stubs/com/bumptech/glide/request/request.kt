// Shortened classes of Glide's request options that the merged classes call: plain stand-ins.
package com.bumptech.glide.request

class RequestOptions {
    fun set(option: Any?, value: Any?): RequestOptions = this
}
