// Adapter: the code's name for androidx.biometric's package-private CryptoObjectUtils.Api23Impl.
package q

import android.security.keystore.KeyGenParameterSpec
import javax.crypto.KeyGenerator
import o6.c_2.Companion.hidden

object u_2 {
    private const val IMPL = "CryptoObjectUtils\$Api23Impl"

    /** `buildKeyGenParameterSpec(builder)`. */
    @JvmStatic
    fun a(builder: KeyGenParameterSpec.Builder): KeyGenParameterSpec =
        hidden(IMPL, "buildKeyGenParameterSpec", builder) as KeyGenParameterSpec

    /** `createKeyGenParameterSpecBuilder(alias, purposes)`. */
    @JvmStatic
    fun b(alias: String, purposes: Int): KeyGenParameterSpec.Builder =
        hidden(IMPL, "createKeyGenParameterSpecBuilder", alias, purposes) as KeyGenParameterSpec.Builder

    /** `initKeyGenerator(generator, spec)`. */
    @JvmStatic
    fun c(generator: KeyGenerator, spec: KeyGenParameterSpec) {
        hidden(IMPL, "initKeyGenerator", generator, spec)
    }

    /** `setBlockModeCBC(builder)`. */
    @JvmStatic
    fun d(builder: KeyGenParameterSpec.Builder) {
        hidden(IMPL, "setBlockModeCBC", builder)
    }

    /** `setEncryptionPaddingPKCS7(builder)`. */
    @JvmStatic
    fun e(builder: KeyGenParameterSpec.Builder) {
        hidden(IMPL, "setEncryptionPaddingPKCS7", builder)
    }
}
