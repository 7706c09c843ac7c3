// Adapter: R8's name for play-services-auth's Identity, whose authorization client the Gmail flow asks for.
package i8

import android.content.Context
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.Identity

object f_2 {
    @JvmStatic
    fun r(context: Context): AuthorizationClient = Identity.getAuthorizationClient(context)
}
