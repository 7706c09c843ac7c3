// Adapter: the code's name for play-services-auth's Identity, whose authorization client the Gmail flow asks for; here
// the client is the stand-in signin.GoogleAuthorization, as Google Play services are not on this device.
package i8

import android.content.Context
import com.google.android.gms.auth.api.identity.AuthorizationClient
import signin.GoogleAuthorization

object f_2 {
    /** The file-byte helper `B`: the file's bytes (files.AuthClients.readFile). */
    @JvmStatic
    fun B(file: java.io.File): ByteArray = files.AuthClients.readFile(file)

    @JvmStatic
    fun r(context: Context): AuthorizationClient = GoogleAuthorization.client(context)
}
