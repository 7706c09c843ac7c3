/*
 * Draws a coupon action button's content, where iconRes selects the toggle: a pin toggle with a 16
 * dp icon, a used-status toggle or a hide toggle, each worded from the coupon's current state.
 */
package app.offers

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.GmailIcons

@Composable
fun ButtonContent(
  iconRes: Int,
  coupon: Coupon,
) {
  when (iconRes) {
    0 -> {
      Icon(
        GmailIcons.pinIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
      )
      Text(if (coupon.isPinned) " Unpin" else " Pin")
    }

    // Only the exact status "used" reads "Undo used"; any iconRes other than 0 or 1 falls through
    // to the hide toggle.
    1 -> {
      Text(
        if (coupon.status ==
          "used"
        ) {
          "Undo used"
        } else {
          "Mark used"
        },
      )
    }

    else ->
      Text(if (coupon.isHidden) "Unhide" else "Hide")
  }
}
