/*
 * Checks two separate uses of DispatchAdapter: moving indexes past the delimiter positions held in
 * an IndexShift and back, and turning a CookieHandler's Cookie headers into OkHttp cookies for a
 * URL.
 */
package app.glue

import indexing.IndexShift
import java.net.CookieHandler
import java.net.URI
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchAdapterTest {
  @Test
  fun dateIndexesShiftPastBothDelimitersAndBack() {
    val adapter = DispatchAdapter(0, IndexShift(2, 5, 8))
    // Indexes past each delimiter move up by one per delimiter, and both directions stop at an
    // upper bound: 9 shifts only to 10, and 11 maps back to 8.
    assertEquals(listOf(1, 4, 8, 10), listOf(1, 3, 6, 9).map { adapter.toShiftedIndex(it) })
    assertEquals(listOf(1, 3, 6, 8), listOf(1, 4, 8, 11).map { adapter.toOriginalIndex(it) })
  }

  @Test
  fun cookieHeadersAreSplitIntoHostScopedCookies() {
    val handler = object : CookieHandler() {
      override fun get(uri: URI, requestHeaders: Map<String, List<String>>) =
        mapOf("Cookie" to listOf("a=1; \$Path=/; b=\"x\"", "c"), "Other" to listOf("d=2"))
      override fun put(uri: URI, responseHeaders: Map<String, List<String>>) {}
    }
    val cookies = DispatchAdapter(handler).loadCookies("https://Example.com/p".toHttpUrl())
    // Each Cookie header value is split at ';', attributes starting with '$' are dropped, quotes
    // are removed, and a bare name gets an empty value. Headers other than Cookie are ignored, and
    // the domain is the URL's host in lower case.
    assertEquals(listOf("a=1", "b=x", "c="), cookies.map { "${it.name}=${it.value}" })
    assertEquals("example.com", cookies[0].domain)
  }
}
