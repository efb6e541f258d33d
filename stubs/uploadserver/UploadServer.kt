// Stand-in for the meeting upload back end (its part URLs and renewal URL), which can't be had here:
// an HTTPS server on loopback port 443, the only port validate() allows. It stores the body of each
// part PUT and answers with its MD5 as ETag, answers 403 for a part URL whose signature is wrong or
// has expired, and answers the renewal POST with new part URLs, or with the file id once every part
// is stored. Its key and certificate are the keystore the build makes with keytool
// (target/uploadserver.p12), which the run also names as the JVM's trust store
// (javax.net.ssl.trustStore), so the app's own client trusts the server.
package uploadserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONObject

object UploadServer {
  const val ORIGIN = "https://127.0.0.1"

  private class Upload(val id: String, val size: Long, val partSize: Long, val capability: String, val epoch: String) {
    val partCount = ((size + partSize - 1) / partSize).toInt()
    val stored = ConcurrentHashMap<Int, ByteArray>()

    fun length(part: Int) = minOf(partSize, size - (part - 1) * partSize)
  }

  private val uploads = ConcurrentHashMap<String, Upload>()
  private val signingKey = SecretKeySpec(ByteArray(32).also(SecureRandom()::nextBytes), "HmacSHA256")
  private var server: HttpsServer? = null

  @Synchronized
  fun start() {
    if (server != null) return
    val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
    val keyStore = KeyStore.getInstance("PKCS12")
    File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { keyStore.load(it, password) }
    val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
    val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0).apply {
      httpsConfigurator = HttpsConfigurator(tls)
      createContext("/uploads/", ::handle)
      start()
    }
  }

  @Synchronized
  fun stop() {
    server?.stop(0)
    server = null
    uploads.clear()
  }

  /**
   * Opens an upload of [size] bytes in parts of [partSize]: its fields as the JS side hands them to
   * enqueueUpload, less key and fileUri. The part URLs stay valid for [urlLifetimeMs].
   */
  fun createUpload(size: Long, partSize: Long, urlLifetimeMs: Long = 3_600_000L): Map<String, Any?> {
    val upload = Upload(UUID.randomUUID().toString(), size, partSize, UUID.randomUUID().toString(), "1")
    uploads[upload.id] = upload
    return mapOf(
      "uploadId" to upload.id,
      "contentType" to "application/octet-stream",
      "parts" to (1..upload.partCount).map {
        mapOf("partNumber" to it, "url" to partUrl(upload, it, urlLifetimeMs), "offset" to (it - 1) * partSize, "length" to upload.length(it))
      },
      "renewal" to mapOf(
        "url" to "$ORIGIN/uploads/${upload.id}/renew",
        "capability" to upload.capability,
        "expiresAt" to Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString(),
        "recordingEpoch" to upload.epoch,
        "partCount" to upload.partCount,
      ),
    )
  }

  private fun partUrl(upload: Upload, part: Int, lifetimeMs: Long): String {
    val expires = System.currentTimeMillis() + lifetimeMs
    return "$ORIGIN/uploads/${upload.id}/parts/$part?expires=$expires&signature=${sign(upload.id, part, expires)}"
  }

  private fun sign(id: String, part: Int, expires: Long) =
    Mac.getInstance("HmacSHA256").apply { init(signingKey) }.doFinal("$id/$part/$expires".toByteArray()).joinToString("") { "%02x".format(it) }

  private fun handle(exchange: HttpExchange) = exchange.use {
    val path = it.requestURI.path.split('/')
    val upload = uploads[path.getOrNull(2)]
    val body = it.requestBody.readBytes()
    when {
      upload == null -> it.sendResponseHeaders(404, -1)
      it.requestMethod == "PUT" && path.size == 5 && path[3] == "parts" -> putPart(it, upload, path[4].toIntOrNull() ?: 0, body)
      it.requestMethod == "POST" && path.size == 4 && path[3] == "renew" -> renew(it, upload, body)
      else -> it.sendResponseHeaders(404, -1)
    }
  }

  private fun putPart(exchange: HttpExchange, upload: Upload, part: Int, body: ByteArray) {
    val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
    val expires = query["expires"]?.toLongOrNull() ?: 0L
    when {
      part !in 1..upload.partCount -> exchange.sendResponseHeaders(404, -1)
      query["signature"] != sign(upload.id, part, expires) || expires <= System.currentTimeMillis() -> exchange.sendResponseHeaders(403, -1)
      body.size.toLong() != upload.length(part) -> exchange.sendResponseHeaders(400, -1)
      else -> {
        upload.stored[part] = body
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        exchange.responseHeaders.set("ETag", "\"$md5\"")
        exchange.sendResponseHeaders(200, -1)
      }
    }
  }

  private fun renew(exchange: HttpExchange, upload: Upload, body: ByteArray) {
    val request = runCatching { JSONObject(String(body)) }.getOrNull()
    if (exchange.requestHeaders.getFirst("Authorization") != "Bearer ${upload.capability}") return exchange.sendResponseHeaders(401, -1)
    if (request?.optString("uploadId") != upload.id || request.optInt("partCount") != upload.partCount ||
      request.optString("recordingEpoch") != upload.epoch) return exchange.sendResponseHeaders(400, -1)
    val data = if (upload.stored.size == upload.partCount) JSONObject().put("fileId", "file-${upload.id}")
    else JSONObject().put("parts", JSONArray((1..upload.partCount).map { JSONObject().put("partNumber", it).put("url", partUrl(upload, it, 3_600_000L)) }))
    val answer = JSONObject().put("success", true).put("data", data).toString().toByteArray()
    exchange.responseHeaders.set("Content-Type", "application/json")
    exchange.sendResponseHeaders(200, answer.size.toLong())
    exchange.responseBody.write(answer)
  }
}
