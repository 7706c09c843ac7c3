package app.offers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Body text of the coupon sheet, for callers that hold the composer: SectionBody. */
object SheetTexts {
    fun body(text: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SectionBody(text) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
