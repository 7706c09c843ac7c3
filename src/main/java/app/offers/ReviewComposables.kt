package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import functions.ContentBuilder
import icons.ButtonIcons
import layout.AlignmentKeys
import layout.ButtonScope
import layout.ModalSheetScope
import material.IconComponent
import material.TextDefaults
import material.TextStyleKey
import org.json.JSONObject
import text.FontWeights
import ui.AlignmentValues
import ui.FillModifier

/**
 * Variant 0 expects a ButtonScope receiver and a Branch payload. Any other variant expects a
 * ModalSheetScope and a JSONObject. A mismatch throws ClassCastException.
 */
class ReviewComposables(val payload: Any, val variant: Int) : ContentBuilder {
    @Composable
    override fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
            val scope = receiver as ButtonScope; run {
            val branch = payload as Branch
            TextDefaults.Text(branch.name, modifier = scope.scopedModifier(modifier = FillModifier))
            IconComponent.Icon(ButtonIcons.trailingIcon(), contentDescription = null)
        }
        }
            else -> {
            val scope = receiver as ModalSheetScope; run {
            val data = payload as JSONObject
            Column(modifier = androidx.compose.foundation.layout.b_2.f(FillModifier, 14), verticalArrangement = AlignmentKeys.vertical, horizontalAlignment = AlignmentValues.horizontal) {
                // Missing keys here and below show blank text and 0 counts instead of throwing.
                TextDefaults.Text(data.optString("label"), fontWeight = FontWeights.emphasized)
                TextDefaults.Text("${data.optString("status")} · ${data.optInt("processing")} processing · ${data.optInt("quarantined")} need review", style = TextStyleKey.local.current.detail)
            }
        }
        }
        }
    }

}
