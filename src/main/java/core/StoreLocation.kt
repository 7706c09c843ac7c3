package core

/** A place an arrival alert watches: a nearby store or a trip's destination; [rank] is its distance in metres (kept if ≥ 0). */
data class StoreLocation(val id: String, val merchant: String, val rank: Int, val latitude: Double, val longitude: Double)

/** The order of the nearby stores before the 80 nearest are registered: by rank, nearest first. */
class StoreComparator(private val kind: Int) : Comparator<StoreLocation> {
    override fun compare(a: StoreLocation, b: StoreLocation): Int = a.rank.compareTo(b.rank)
}
