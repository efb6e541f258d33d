// Shortened classes of expo-iap that the merged classes call: stand-ins that do their work; and shortened classes of expo-updates' certificate helpers that the merged classes call: stand-ins.
package ib

import java.security.cert.X509Certificate
import kotlin.coroutines.Continuation

/** Makes a callback that resumes [continuation] with the value it receives. */
object M3_2 {
    @JvmStatic
    fun a(continuation: Continuation<Any?>): (Any?) -> Unit = { continuation.resumeWith(Result.success(it)) }
}

object CertificateUtils {
  // A certificate authority: basic constraints mark it as a CA and its key may sign certificates.
  fun isCertificateAuthority(certificate: X509Certificate): Boolean =
    certificate.basicConstraints >= 0 && certificate.keyUsage?.getOrNull(5) == true

  fun projectIdentity(certificate: X509Certificate): Any? = null
}
