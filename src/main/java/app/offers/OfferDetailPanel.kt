/*
 * Renders one coupon as a Compose card, with the text and controls stacked in a padded Column over
 * an optional decorative Canvas. invoke reads the coupon's merchant, title, expiration, code and
 * pin flag, and the SkinLook accent and glass flag. revealCode gates the copyable code row, the
 * redemption steps and the open-email button. The channel line, review notice and details link
 * depend only on the coupon and the callback. Copying, opening the email and the step text come
 * from helpers given the panel's Context and coupon.
 */
package app.offers

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class OfferDetailPanel(
    private val offer: SkinLook,
    private val coupon: Coupon,
    private val revealCode: Boolean,
    private val context: Context,
    private val onDetailsClick: (() -> Unit)?,
) : ContentBuilder {
    /**
     * Reads every displayed value up front. pinned doubles as the icon's content description, so
     * accessibility services skip an unpinned coupon's icon. The accent is built by treating
     * accentColor as Compose's packed color value via toULong.
     */
    @Composable override fun invoke(scope: ColumnScope, composer: Composer?, flags: Int) { val merchant = coupon.merchantName; val code = coupon.code; val title = coupon.title; val expires = coupon.expiration(); val pinned = if (coupon.isPinned) "Pinned" else null; val accent = Color(offer.accentColor.toULong()); val isGlass = offer.isGlass
        Box(Modifier.fillMaxWidth()) {
            if (!isGlass) {
                // Decorative layer behind non-glass skins
                val drawDecoration = remember<DrawScope.() -> Unit> { { drawPanelDecoration() } }
                // matchParentSize gives the Canvas the size the Column gives the Box without
                // adding to it, and the 8 dp inset keeps the drawing inside the card's edge.
                Canvas(Modifier.matchParentSize().padding(8.dp), onDraw = drawDecoration)
            }
            Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(merchant, Modifier.weight(1f), fontSize = 21.sp, fontWeight = FontWeight.SemiBold, color = accent)
                    // Pinning takes precedence over the skin: a pinned glass coupon shows
                    // Bookmark, an unpinned glass one shows LocalOffer, and any other coupon shows
                    // ContentCut.
                    val icon = when { coupon.isPinned -> Icons.Filled.Bookmark; isGlass -> Icons.Filled.LocalOffer; else -> Icons.Filled.ContentCut }
                    Icon(icon, pinned, Modifier.size(20.dp))
                }
                Text(title, fontSize = 32.sp, color = accent, letterSpacing = (-0.7).sp, lineHeight = 36.sp)
                Text(if (expires.isBlank()) "Expiration not found · check original" else "Ends $expires", fontSize = 13.sp)
                // The whole row is the click target. clickable sits before padding, so the 10 dp
                // padding is part of the hit area, and heightIn keeps the row at least 48 dp tall.
                // remember keyed on context and coupon rebuilds the copy lambda only when either
                // changes.
                if (revealCode && !coupon.code.isBlank()) Row(Modifier.fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.95f), RoundedCornerShape(3))
                    .clickable(onClickLabel = "Copy code", role = Role.Button, onClick = remember(context, coupon) { { copyToClipboard(context, coupon) } })
                    .heightIn(min = 48.dp)
                    .padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("CODE", Modifier.padding(end = 12.dp), color = Color(0xFF1D5137), fontSize = 10.sp, letterSpacing = 1.sp)
                    Text(code, Modifier.weight(1f), color = Color(0xFF12351F), fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace)
                    Icon(Icons.Filled.ContentCopy, "Copy code", Modifier.padding(start = 8.dp).size(20.dp), tint = Color(0xFF1D5137))
                }
                // Uses the same condition as the code row, so redemption steps never appear
                // without a visible code.
                if (revealCode && !coupon.code.isBlank()) { Text("HOW TO REDEEM", fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp); Text(redeemSteps(coupon), fontSize = 14.sp, lineHeight = 19.sp) }
                // Both "in_store" and "store" map to the in-store wording; any unrecognised value
                // gets the fallback line.
                Text(when (coupon.redemptionChannel()) { "online" -> "Online checkout · terms apply"; "in_store" -> "In-store checkout · terms apply"; "app" -> "Merchant app · terms apply"; "both" -> "Online & in store · terms apply"; "store" -> "In-store checkout · terms apply"; else -> "Where to redeem is not stated · check the original email" }, color = Color.White.copy(alpha = 0.88f), fontSize = 12.sp)
                // Shown only for revealed coupons whose JSON names gmail as the source, with the
                // click lambda remembered under the same keys as the copy action.
                if (revealCode && coupon.json.optString("source") == "gmail") TextButton(
                    onClick = remember(context, coupon) { { openOriginalEmail(context, coupon) } },
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.White),
                ) { Text("Open original email") }
                if (coupon.computeStatus() == "review") Text("Review the original terms before use", color = Color.White.copy(alpha = 0.88f), fontSize = 12.sp)
                // onDetailsClick is a private val, so the null check smart-casts it for clickable.
                // The arrow has no content description because the text already labels the row.
                if (onDetailsClick != null) Row(Modifier.clickable(role = Role.Button, onClick = onDetailsClick), verticalAlignment = Alignment.CenterVertically) {
                    Text("Redeem & details", Modifier.weight(1f), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(20.dp))
                }
            }
        }
    }
}
