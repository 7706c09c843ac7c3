package app.offers

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** A coupon's tap actions, picked by [kind]: 3 copies its code. */
class CouponActionLambda(private val context: Context, private val coupon: Coupon, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> WalletScreens.copyCouponCode(context, coupon.code)
        }
    }
}

/** A tap that acts on one state, picked by [kind]: 5 opens what the state shows (the add-coupon editor). */
class StateActionLambda(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            else -> (state as MutableState<Any?>).value = true
        }
    }
}

/** Two actions side by side (ScreenContentLambda3's pair): Open runs [first], Dismiss [second]. */
class ActionPairContentLambda(private val first: Function0<*>, private val second: Function0<*>, private val kind: Int) :
    (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            TextButton(onClick = { first() }) { Text("Open") }
            TextButton(onClick = { second() }) { Text("Dismiss") }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The shopping screens' dialog buttons over one state, picked by [kind]: each closes what the state opened. */
class OffersActionCallback(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = if (state.value is Boolean) false else null
    }
}

/** The labels of ShoppingScreenContent2's buttons and field. */
object ScreenLambdas {
    @JvmField
    val confirmButtonLabel: @Composable RowScope.() -> Unit = { Text("Confirm") }

    @JvmField
    val primaryDialogButtonLabel: @Composable RowScope.() -> Unit = { Text("Continue") }

    @JvmField
    val secondaryDialogButtonLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }

    @JvmField
    val closeButtonLabel: @Composable RowScope.() -> Unit = { Text("Close") }

    @JvmField
    val textFieldLabel: @Composable () -> Unit = { Text("Store") }

    @JvmField
    val nextStopButtonLabel: @Composable RowScope.() -> Unit = { Text("Find stores") }

    @JvmField
    val webViewButtonLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
