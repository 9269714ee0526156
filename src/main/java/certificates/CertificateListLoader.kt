/*
 * Builds a certificate list on demand as a Function0, in one of two ways chosen by caseIndex.
 */
package certificates

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateListLoader(
    private val owner: CertificateContext,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseIndex: Int,
) : kotlin.jvm.functions.Function0<List<*>> {

    fun compute(): List<*> {
        return when (caseIndex) {

            0 -> {
                // With no filter, the given list is used unchanged. Every element must be an
                // X509Certificate or the cast throws.
                val list = owner.filter?.clean(
                    secondArg as String,
                    firstArg as List<Certificate>
                ) ?: firstArg as List<Certificate>
                list.map { item ->
                    item as X509Certificate
                }
            }

            else -> {
                // Any other case needs a filter and cleans the peer session's certificates against
                // the server's host.
                val filter = owner.filter!!
                val certificates = (firstArg as PeerSession).certificates()
                val all = filter.clean((secondArg as ServerAddress).url.host, certificates)
                all
            }
        }
    }

    override fun invoke(): List<*> = compute()
}
