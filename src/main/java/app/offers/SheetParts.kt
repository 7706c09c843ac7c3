/*
 * Holds the coupon sheet's fixed labels and two helpers. redeemInstructions maps the coupon's
 * redemption channel to a hint: "in_store" and "store" both give the cashier text, and any other
 * value gets the combined online-or-store text. stringList copies a JSON array into a list of the
 * same length, item by item in index order.
 */
package app.offers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.json.JSONArray

/** The coupon sheet's labels and texts. */
object SheetParts {
    val showBarcodeLabel: @Composable RowScope.() -> Unit = { Text("Show barcode") }
    val barcodeActionLabel: @Composable RowScope.() -> Unit = { Text("Enlarge barcode") }
    val editLabel: @Composable RowScope.() -> Unit = { Text("Check title and code") }
    /**
     * Labels the offer title field, whatever the property's name suggests.
     */
    val noteFieldLabel: @Composable () -> Unit = { Text("Offer title") }
    /**
     * Label of the code field, with detailFieldHint below as its supporting text.
     */
    val detailFieldLabel: @Composable () -> Unit = { Text("Offer code") }
    val detailFieldHint: @Composable () -> Unit = { Text("Exactly as the merchant shows it") }
    val openEmailLabel: @Composable RowScope.() -> Unit = { Text("Open email") }
    val openLinkLabel: @Composable RowScope.() -> Unit = { Text("Open store") }
    val removeLabel: @Composable RowScope.() -> Unit = { Text("Remove") }
    /**
     * Matches SaveEditsAction, which saves the checked title and code and clears the review flag.
     */
    val saveEditsLabel: @Composable RowScope.() -> Unit = { Text("Save and mark reviewed") }
    val saveTermsLabel: @Composable RowScope.() -> Unit = { Text("Save terms") }
    val shareLabel: @Composable RowScope.() -> Unit = { Text("Share") }
    val sourceLabel: @Composable RowScope.() -> Unit = { Text("Show source") }
    val termsFieldLabel: @Composable () -> Unit = { Text("Edit terms") }

    /** How to use the code where the coupon is redeemed. */
    fun redeemInstructions(offer: Coupon): String = when (offer.redemptionChannel()) {
        "online" -> "Enter the code at checkout on the merchant's site."
        "in_store", "store" -> "Show the code or the barcode to the cashier before paying."
        "app" -> "Apply the code in the merchant's app."
        else -> "Enter the code at checkout online, or show it to the cashier in store."
    }

    /** The strings of a JSON array, in order. */
    fun stringList(array: JSONArray): List<String> = List(array.length()) { array.optString(it) }
}
