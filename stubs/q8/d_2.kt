// Adapter: the code's static bucket q8.d_2, members from several libraries.
package q8

import android.hardware.biometrics.BiometricPrompt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** `Icons.Filled.FavoriteBorder`. */
    fun K(): ImageVector = Icons.Filled.FavoriteBorder

    /**
     * `LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, content = content)`, its
     * parameters in the code's order; bit 0 of `default` leaves the modifier, bit 4 the state at their defaults.
     */
    @JvmStatic
    fun a(
        changed: Int,
        default: Int,
        modifier: androidx.compose.ui.Modifier?,
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        contentPadding: androidx.compose.foundation.layout.PaddingValues,
        horizontalAlignment: Any?,
        flingBehavior: Any?,
        overscrollEffect: Any?,
        composer: androidx.compose.runtime.Composer,
        content: Function1<Any?, Unit>,
        state: androidx.compose.foundation.lazy.LazyListState?,
        reverseLayout: Boolean,
    ) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.lazy.LazyColumn(
                modifier ?: androidx.compose.ui.Modifier,
                state ?: androidx.compose.foundation.lazy.rememberLazyListState(),
                contentPadding, reverseLayout, verticalArrangement, content = content,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** material-icons' `_darkMode` cache of `Icons.Filled.DarkMode`, which ThemeModeIcon fills. */
    @JvmField
    var b: ImageVector? = null

    /** Places' `Preconditions.checkArgument(condition, message)`. */
    fun g(message: String, condition: Boolean) = require(condition) { message }

    /** `Icons.Filled.Email`. */
    fun I(): ImageVector = Icons.Filled.Email

    /** androidx.biometric's `CryptoObjectUtils.wrapForBiometricPrompt(crypto)`. */
    fun V(crypto: ob.s_2?): BiometricPrompt.CryptoObject? =
        o6.c_2.hidden("CryptoObjectUtils", "wrapForBiometricPrompt", crypto) as BiometricPrompt.CryptoObject?

    /** lifecycle's `createViewModel`: a new [modelClass] by its no-argument constructor (NewInstanceFactory, i1_2). */
    fun D(modelClass: Class<*>): androidx.lifecycle.f1_2 =
        modelClass.getDeclaredConstructor().newInstance() as androidx.lifecycle.f1_2

    /** `Preconditions.checkNotNull(value, message)`. */
    fun n(value: Any?, message: String): Any = requireNotNull(value) { message }
}
