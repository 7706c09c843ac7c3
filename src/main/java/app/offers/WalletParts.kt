package app.offers

/** Adds a trip to the merchant's place to the planned trips; planned trips are not in this build yet. */
suspend fun AccountApiClient.createTrip(merchantId: String, title: String, placeId: String?): Unit = TODO("planned trips")
