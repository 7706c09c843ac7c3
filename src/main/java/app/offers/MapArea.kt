package app.offers

/** An area of the map: its center and its radius in metres. */
data class MapArea(val center: SearchCenter, val radius: Double) {
    /** [radius], under the name OffersScreenContent reads. */
    val radiusMeters get() = radius
}

/** What the map camera shows. */
data class CameraState(val area: MapArea)

/** A place on the map, with its distance in metres from where a search looked, and the store found there, if any. */
data class Place(val point: SearchCenter, val distance: Double, val store: StorePlace? = null)

/** A point on the map: a store's branch (the selected store, a store's actions), or the user's location as one. */
typealias MapPoint = Branch
