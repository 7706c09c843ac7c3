// Adapter: the code's name for androidx.biometric.BiometricManager, built on an injector through its package-private
// constructor; `b` is its platform manager, `m()` its private canAuthenticateWithFingerprintOrUnknownBiometric.
package o6

import androidx.biometric.BiometricManager
import java.lang.reflect.InvocationTargetException

class c_2(injector: v7.h_2) {
    private val manager = BiometricManager::class.java.declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(injector.injector) as BiometricManager

    val b: Any? = BiometricManager::class.java.getDeclaredField("mBiometricManager")
        .apply { isAccessible = true }.get(manager)

    fun m(): Int = hidden(manager, "canAuthenticateWithFingerprintOrUnknownBiometric") as Int

    companion object {
        /** Calls androidx.biometric's non-public method [name]: of [target], or a static one of the class named [target]. */
        @JvmStatic
        fun hidden(target: Any, name: String, vararg args: Any?): Any? {
            val type = if (target is String) Class.forName("androidx.biometric.$target") else target.javaClass
            val method = type.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            try {
                return method.apply { isAccessible = true }.invoke(target.takeUnless { it is String }, *args)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
    }
}
