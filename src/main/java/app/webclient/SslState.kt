package app.webclient

import android.net.http.SslError
import java.util.Date

/** The security state of a tab's page. */
sealed class SslState

/** A page without TLS. */
object SslStateNone : SslState()

/** A page with a valid certificate. */
object SslStateValid : SslState()

/** A page whose certificate has an error. */
class SslStateError(val error: SslError) : SslState()

/** What the certificate dialog shows. */
data class SslCertificateInfo(
    val issuedByCommonName: String?,
    val issuedToCommonName: String?,
    val issuedToOrganizationName: String?,
    val issueDate: Date?,
    val expireDate: Date?,
    val sslState: SslState
)
