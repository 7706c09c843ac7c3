package app.offers

/** An area of the map: its center and its radius in metres. */
data class MapArea(val center: SearchCenter, val radius: Double)

/** What the map camera shows. */
data class CameraState(val area: MapArea)

/** A place on the map, with its distance in metres from where a search looked. */
data class Place(val point: SearchCenter, val distance: Double)
