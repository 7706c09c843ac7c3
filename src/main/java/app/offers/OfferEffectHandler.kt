package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import d0.s1_2
import java.time.LocalDateTime
import v0.z0_2

/** DisposableEffect body that registers a lifecycle observer and returns its disposal handle. */
class OfferEffectHandler(
    val lifecycle: Lifecycle,
    val context: Context,
    val prefs: SharedPreferences,
    val offerCodeState: MutableState<String?>,
    val expiryState: MutableState<LocalDateTime?>,
    val errorState: MutableState<String?>,
    val stateHolder: z0_2,
    val loadingState: MutableState<Boolean>,
    val claimedState: MutableState<Boolean>,
) : (DisposableEffectScope) -> Any {
    override operator fun invoke(eventScope: DisposableEffectScope): Any {
        // A new observer is built on every effect run, holding the states it updates.
        val observer = LocationPermissionObserver(context, prefs, offerCodeState, expiryState, errorState, loadingState, claimedState, stateHolder)
        lifecycle.addObserver(observer)
        // The returned value carries the same lifecycle and observer instance passed to
        // lifecycle.addObserver.
        return s1_2(6, lifecycle, observer)
    }
}
