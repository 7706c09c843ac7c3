package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.time.LocalDateTime
import org.json.JSONObject

/** A card with a title, a line under it and [content] below (ToggleStateLambda's kind 0). */
fun InfoCard(title: String, subtitle: String, content: ComposableLambda, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                @Suppress("UNCHECKED_CAST")
                (content as @Composable () -> Unit)()
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

/** An item of a shopping list: the one ToggleStateLambda's kind 1 keeps as the open item. */
class ShoppingListItem

/** A saved entry in a list card: its title (or name); a tap hands the entry to [onSelect]. */
@Composable
internal fun SavedEntryDetails(entry: JSONObject, onSelect: (JSONObject) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onSelect(entry) }.padding(14.dp)) {
        Text(entry.optString("title").ifBlank { entry.optString("name") }, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * The observer OfferEffectHandler puts on the screen's lifecycle: each resume (the user back from the system's
 * permission screens) moves [refreshTick] on, so the screen reads the location permission again.
 */
class LocationPermissionObserver(
    val context: Context,
    val prefs: SharedPreferences,
    val offerCodeState: MutableState<String?>,
    val expiryState: MutableState<LocalDateTime?>,
    val errorState: MutableState<String?>,
    val loadingState: MutableState<Boolean>,
    val claimedState: MutableState<Boolean>,
    val refreshTick: v0.z0_2,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) refreshTick.intValue += 1
    }
}

/** Puts [coupon]'s code on the clipboard (OfferDetailPanel's code row). */
internal fun copyToClipboard(context: Context, coupon: Coupon) = OpenMailAction(context, coupon, 0).invoke()

/** Opens the e-mail [coupon] was read from, in Gmail's web app. */
internal fun openOriginalEmail(context: Context, coupon: Coupon) = OpenMailAction(context, coupon, 1).invoke()

/** How to redeem [coupon]'s code. */
internal fun redeemSteps(coupon: Coupon): String = SheetParts.redeemInstructions(coupon)

/** The faint rings drawn behind a coupon panel of a skin that is not glass. */
internal fun DrawScope.drawPanelDecoration() {
    val ring = Color.White.copy(alpha = 0.12f)
    drawCircle(ring, radius = size.minDimension / 2f, center = Offset(size.width, 0f), style = Stroke(2.dp.toPx()))
    drawCircle(ring, radius = size.minDimension / 3f, center = Offset(size.width, 0f), style = Stroke(2.dp.toPx()))
}

/** A branch card's badge: StorefrontIcon's icon for [branch], the highlighted one for an id in [highlightedIds]. */
@Composable
internal fun OfferSurfaceContent(highlightedIds: Set<String>, branch: Branch) {
    StorefrontIcon(highlightedIds, branch).invoke(currentComposer, 0)
}
