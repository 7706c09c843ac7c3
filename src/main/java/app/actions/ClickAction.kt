package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import app.offers.AccountApiClient
import app.offers.OfferSheets
import app.offers.OffersRepository
import app.offers.ToggleCoroutine
import app.renvavan.ShoppingActivity

/**
 * Taps of ShoppingScreenLambda, one class for two of them: 6 keeps or drops the named store among the favourites in
 * [state] (ToggleCoroutine 0, run by the screen's model); the top bar's trailing button opens its menu.
 */
class ClickAction private constructor(
    private val kind: Int,
    private val api: AccountApiClient?,
    private val name: String,
    private val state: MutableState<Any?>,
    private val model: OffersRepository?,
    private val menu: MutableState<Any?>?,
) : () -> Unit {
    constructor(api: AccountApiClient, name: String, state: MutableState<Any?>, model: OffersRepository, kind: Int) :
        this(kind, api, name, state, model, null)

    constructor(rowScope: RowScope, activity: ShoppingActivity, title: String, state: MutableState<Any?>, menu: MutableState<Any?>) :
        this(-1, null, title, state, null, menu)

    override fun invoke() {
        when (kind) {
            6 -> OfferSheets.startSync(model!!, api!!, null) { ToggleCoroutine(api, name, state, 0)() }
            else -> menu!!.value = true
        }
    }
}
