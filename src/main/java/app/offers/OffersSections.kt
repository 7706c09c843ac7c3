package app.offers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Another name OffersScreenContent gives StateResetAction (kind 16 clears a text). */
typealias StateClickHandler = StateResetAction

/** The parts OffersScreenContent lays out: the areas with their icons, a value's section, a dropdown field. */
object OffersSections {
    /** The wallet's areas, as OfferSheets.navItems. */
    val iconOptions get() = OfferSheets.navItems

    /** A section that shows [value]. */
    fun valueSection(value: String, composer: Composer, changed: Int) = SheetTexts.body(value, composer, changed)

    /** A labelled menu of [options] (key to label), as OfferSheets.SwitchField. */
    fun dropdownField(label: String, value: String, options: Map<String, String>, onSelect: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = { OfferSheets.SwitchField(label, value, options, onSelect as (String) -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
