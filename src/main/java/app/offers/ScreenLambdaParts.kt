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

/** Reload and the shopping session's other taps on its WebView's state (WebViewNavigation, as ShoppingScreenLambda names it). */
typealias UnitAction = WebViewNavigation

/** A field's submit, picked by [kind]: 2 keeps the typed [text] in [state] and clears [error]. */
class SubtitleAction(private val text: String, private val error: MutableState<Any?>, private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = text
        error.value = null
    }
}

/** "Plan a trip to <store>" (kind 1): [runTask] runs the saving of a trip to the store [state] names. */
class ScanTaskAction(
    private val runTask: Function1<*, *>,
    private val api: AccountApiClient,
    private val state: MutableState<Any?>,
    private val target: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val id = state.value as String
        val save: suspend () -> Unit = { api.createTrip(id, "Trip to ${MerchantLinks.merchantNames[id] ?: id}", null) }
        @Suppress("UNCHECKED_CAST")
        (runTask as (Any?) -> Any?)(save)
    }
}

/** A bottom sheet's list of ShoppingScreenLambda 3: its Close button hides the sheet ([sheet] false). */
class ButtonsSheet(
    private val state: MutableState<Any?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val sheet: MutableState<Any?>,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(list: androidx.compose.foundation.lazy.LazyListScope) {
        list.item { TextButton(onClick = { sheet.value = false }) { Text("Close") } }
    }
}

/** The parts of a bottom sheet's top. */
object BottomSheetParts {
    /** The sheet's drag handle. */
    fun header(kind: Int, composer: Composer) {
        val body: @Composable () -> Unit = { BottomSheetHandle() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The labels and icons of ShoppingScreenLambda: the store field, its button, and the top bar's Reload and Open externally. */
object ScreenComposables {
    @JvmField
    val fieldLabel: @Composable () -> Unit = { Text("Store") }

    @JvmField
    val fieldPlaceholder: @Composable () -> Unit = { Text("Store name") }

    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Save") }

    @JvmField
    val topBarLeadingIcon = androidx.compose.runtime.internal.composableLambdaInstance(2, false, TopBarActions(2))

    @JvmField
    val topBarTrailingIcon = androidx.compose.runtime.internal.composableLambdaInstance(3, false, TopBarActions(3))
}
