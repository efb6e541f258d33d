// OkHttp's Callback and Response under shortened names: the real classes; i_2's k and p are onResponse and onFailure, H_2's g its body and d() the body's byte stream.
package jl

import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.ResponseBody

typealias H_2 = okhttp3.Response

val H_2.g: ResponseBody? get() = body

fun ResponseBody.d(): InputStream = byteStream()

interface i_2 : okhttp3.Callback {
    fun k(call: nl.g_2, response: H_2)

    fun p(call: nl.g_2, e: IOException)

    override fun onResponse(call: Call, response: okhttp3.Response) = k(call as nl.g_2, response)

    override fun onFailure(call: Call, e: IOException) = p(call as nl.g_2, e)
}
