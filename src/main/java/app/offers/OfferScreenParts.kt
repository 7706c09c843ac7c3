package app.offers

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** A panel in the app's skin (an AppearanceCard across the width). */
@Composable
internal fun SkinPanel(content: @Composable () -> Unit) = AppearanceCard(Modifier.fillMaxWidth(), content = content)

/** The handle of a bottom sheet. */
@Composable
internal fun BottomSheetHandle() = SheetHandle()

/** A card that runs [onClick] when tapped, in the app's skin. */
@Composable
fun ClickableCard(modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) = AppearanceCard(modifier, onClick = onClick, content = content)

/** A count over its label (PanelContent), on a card that runs [onClick]. */
@Composable
internal fun SummaryCountCard(count: Int, label: String, modifier: Modifier, onClick: () -> Unit) =
    ClickableCard(modifier, onClick) { PanelContent(count, label) }

/** A store's program link offered as a choice: its label is its name. */
typealias StoreChoiceOption = StoreLink

val StoreLink.name: String get() = label

/** A store's program (StoreCatalog) as a group of choices: its links. */
typealias StoreChoiceGroup = StoreProgram

val StoreProgram.options: List<StoreLink> get() = links.filterIsInstance<StoreLink>()

/** Opens the store's link (View coupons) in the browser. */
internal fun openCoupons(context: Context, option: StoreChoiceOption) = WalletScreens.openSecureLink(context, option.url)

/** The coupon icon of the View coupons button. */
val CouponIcon: ImageVector get() = Icons.Filled.LocalOffer
