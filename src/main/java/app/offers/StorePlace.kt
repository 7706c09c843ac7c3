/*
 * Holds one store's place data: identity, location, closed flag, attributions.
 */
package app.offers

data class StorePlace(
  val id: String,
  val name: String,
  val address: String,
  val lat: Double,
  val lng: Double,
  val closed: Boolean,
  val attributions: List<String>,
)
