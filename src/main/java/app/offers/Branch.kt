/*
 * Holds a merchant branch's location, distance and fetch time, and decides whether a cached branch
 * is still fresh.
 */
package app.offers

data class Branch(
    val id: String,
    val merchantId: String,
    val name: String?,
    val address: String?,
    val lat: Double,
    val lng: Double,
    val distance: Int,
    val areaId: String,
    val fetchedAt: Long
) {
    companion object {
        // Branches from Google stay valid for a week after they were fetched.
        @JvmStatic
        fun isFresh(branch: Branch): Boolean {
            val nowMillis = System.currentTimeMillis()
            // Ids without the "google:" prefix never expire and always count as fresh.
            if (!branch.id.startsWith(
                    prefix = "google:"
                )
            ) {
                return true
            }
            
            // A zero fetch time or one in the future counts as stale; the window is 86,400,000 ms
            // × 7 = 604,800,000 ms, so a branch fetched 604,799,999 ms ago is still fresh.
            return branch.fetchedAt > 0L && nowMillis >= branch.fetchedAt && nowMillis - branch.fetchedAt < 86_400_000L * 7L
        }
    }
}
