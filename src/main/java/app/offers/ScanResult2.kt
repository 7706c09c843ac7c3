/*
 * Pairs scanned text with an optional barcode object, printed as ScanResult.
 */
package app.offers

import org.json.JSONObject

data class ScanResult2(val text: String, val barcode: JSONObject?) {
    override fun toString(): String = "ScanResult(text=$text, barcode=$barcode)"
}
