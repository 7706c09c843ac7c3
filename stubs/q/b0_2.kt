// Adapter: the code's name for androidx.biometric's package-private KeyguardUtils.
package q

import android.app.KeyguardManager
import android.content.Context
import o6.c_2.Companion.hidden

object b0_2 {
    /** `KeyguardUtils.getKeyguardManager(context)`. */
    @JvmStatic
    fun a(context: Context): KeyguardManager? = hidden("KeyguardUtils", "getKeyguardManager", context) as KeyguardManager?

    /** `KeyguardUtils.Api23Impl.isDeviceSecure(keyguard)`. */
    @JvmStatic
    fun b(keyguard: KeyguardManager): Boolean = hidden("KeyguardUtils\$Api23Impl", "isDeviceSecure", keyguard) as Boolean
}
