// A plain stand-in for Google's authorization (play-services-auth's AuthorizationClient), which needs Google Play
// services and a Google account on the device: it grants the account and access token that a run or a test hands it,
// asks for consent once per account (a PendingIntent the consent screen's answer comes back from) and records
// revokeAccess. The real AuthorizationRequest, AuthorizationResult and RevokeAccessRequest go through it.
package signin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.auth.api.identity.RevokeAccessRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The Google account this device grants, the accounts that have given consent, and the revoked ones. */
object GoogleAuthorization {
    private const val GRANTED = "granted"
    @Volatile private var account: String? = null
    @Volatile private var token: String? = null
    private val consented = HashSet<String>()
    /** The accounts whose access the app revoked, in order. */
    val revoked = ArrayList<String>()

    /** Puts [email] with its access [token] on the device; no consent is given yet. */
    @Synchronized fun grant(email: String, token: String) {
        account = email
        this.token = token
        consented.clear()
        revoked.clear()
    }

    /** What the consent screen returns when the user allows access. */
    fun consentGranted(): Intent = Intent().putExtra(GRANTED, true)

    fun client(context: Context): AuthorizationClient = Client(context.applicationContext)

    private class Client(private val context: Context) : AuthorizationClient {
        override fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> = synchronized(GoogleAuthorization) {
            val email = account?.takeIf { request.account == null || request.account!!.name.equals(it, true) }
                ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No such Google account on this device")))
            val scopes = request.requestedScopes.map { it.scopeUri }
            if (email in consented) return Tasks.forResult(AuthorizationResult(null, token, null, scopes, null, null))
            val consent = PendingIntent.getActivity(context, 0, Intent("signin.CONSENT").setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
            Tasks.forResult(AuthorizationResult(null, null, null, emptyList(), null, consent))
        }

        override fun getAuthorizationResultFromIntent(intent: Intent?): AuthorizationResult = synchronized(GoogleAuthorization) {
            val email = account
            if (intent?.getBooleanExtra(GRANTED, false) != true || email == null) throw ApiException(Status(CommonStatusCodes.CANCELED))
            consented += email
            AuthorizationResult(null, token, null, listOf("https://www.googleapis.com/auth/gmail.readonly"), null, null)
        }

        override fun revokeAccess(request: RevokeAccessRequest): Task<Void> = synchronized(GoogleAuthorization) {
            revoked += request.account.name
            consented.remove(request.account.name)
            Tasks.forResult(null)
        }

        override fun clearToken(request: ClearTokenRequest): Task<Void> = Tasks.forResult(null)

        override fun getApiKey() = throw UnsupportedOperationException("No Google Play services here")
    }
}
