// Adapter: the code's name for androidx.biometric's package-private BiometricManager.Api29Impl.
package q

import android.hardware.biometrics.BiometricManager
import java.lang.reflect.Method
import o6.c_2.Companion.hidden

object m_2 {
    /** `getCanAuthenticateWithCryptoMethod()`. */
    @JvmStatic
    fun c(): Method? = hidden("BiometricManager\$Api29Impl", "getCanAuthenticateWithCryptoMethod") as Method?

    /** `canAuthenticate(manager)`. */
    @JvmStatic
    fun a(manager: BiometricManager): Int = hidden("BiometricManager\$Api29Impl", "canAuthenticate", manager) as Int
}
