// Adapter: the code's name for androidx.biometric's package-private BiometricManager.Api30Impl.
package q

import android.hardware.biometrics.BiometricManager
import o6.c_2.Companion.hidden

object n_2 {
    /** `canAuthenticate(manager, authenticators)`. */
    @JvmStatic
    fun a(manager: BiometricManager, authenticators: Int): Int =
        hidden("BiometricManager\$Api30Impl", "canAuthenticate", manager, authenticators) as Int
}
