/*
 * Supplies composable content whose layout depends on a numeric variant: a branch name with a
 * trailing icon in a row, or a stacked summary of a JSON record in a column. The receiver and
 * payload are cast unchecked on every invocation, so the caller must pair them as the class
 * comment states.
 */
package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import functions.ContentBuilder
import icons.ButtonIcons
import layout.AlignmentKeys
import material.IconComponent
import material.TextDefaults
import material.TextStyleKey
import org.json.JSONObject
import text.FontWeights
import ui.AlignmentValues

/**
 * Variant 0 expects a RowScope receiver and a Branch payload. Any other variant expects a
 * ColumnScope and a JSONObject. A mismatch throws ClassCastException.
 */
class ReviewComposables(val payload: Any, val variant: Int) : ContentBuilder {
    @Composable
    override fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
            // The row scope is needed only to build the modifier for the branch name.
            val scope = receiver as RowScope; run {
            val branch = payload as Branch
            TextDefaults.Text(branch.name, modifier = scope.scopedModifier(modifier = Modifier))
            IconComponent.Icon(ButtonIcons.trailingIcon(), contentDescription = null)
        }
        }
            else -> {
            val scope = receiver as ColumnScope; run {
            val data = payload as JSONObject
            Column(modifier = androidx.compose.foundation.layout.b_2.f(Modifier, 14), verticalArrangement = AlignmentKeys.vertical, horizontalAlignment = AlignmentValues.horizontal) {
                TextDefaults.Text(data.optString("label"), fontWeight = FontWeights.emphasized)
                // Missing keys give an empty string or zero; status "ready" with processing 3 and
                // quarantined 1 gives "ready · 3 processing · 1 need review".
                TextDefaults.Text("${data.optString("status")} · ${data.optInt("processing")} processing · ${data.optInt("quarantined")} need review", style = TextStyleKey.local.current.detail)
            }
        }
        }
        }
    }

}
