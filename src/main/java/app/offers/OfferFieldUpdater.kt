/*
 * Serves as a String callback that hands each new value to the editor's put2 together with one
 * fixed key picked by fieldIndex.
 */
package app.offers

class OfferFieldUpdater(
    private val editor: OfferEditor,
    private val fieldIndex: Int,
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        // Indexes 0 to 10 each map to one key; any other index, negatives included, falls to
        // minSpend.
        when (fieldIndex) {
            0 -> editor.put2(it, "maxDiscount")
            1 -> editor.put2(it, "stacking")
            2 -> editor.put2(it, "terms")
            3 -> editor.put2(it, "merchantId")
            4 -> editor.put2(it, "title")
            5 -> editor.put2(it, "kind")
            6 -> editor.put2(it, "value")
            7 -> editor.put2(it, "code")
            8 -> editor.put2(it, "expirationDate")
            9 -> editor.put2(it, "timezone")
            10 -> editor.put2(it, "channel")
            else -> editor.put2(it, "minSpend")
        }
    }
}
