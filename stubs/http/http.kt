// Shortened classes of an HTTP client library that the merged classes call: plain stand-ins.
package http

import httpcall.HttpCall
import java.io.IOException

class HttpClient

typealias HttpUrl = okhttp3.HttpUrl

class HttpResponse

class Cookie(
    @JvmField val name: String,
    @JvmField val value: String,
    @JvmField val expiresAt: Long,
    @JvmField val domain: String,
    @JvmField val path: String,
    @JvmField val secure: Boolean,
    @JvmField val httpOnly: Boolean,
    @JvmField val persistent: Boolean,
    @JvmField val hostOnly: Boolean
) {
    /**
     * Name=value only, flag ignored; OkHttp also writes expires, domain, path, flags.
     */
    fun toString(forObsoleteRfc2965: Boolean): String = "$name=$value"
}

interface CookieStore {
    fun saveCookies(url: HttpUrl, cookies: List<Cookie>)
    fun loadCookies(url: HttpUrl): List<Cookie>
}

interface Interceptor {
    fun onResponseHeaders(call: HttpCall, response: HttpResponse)
    fun onFailure(call: HttpCall, e: IOException)
}
