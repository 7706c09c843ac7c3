package app.offers

/** Temporary stand-ins for the asset upload and the maintenance work, which another change brings. */
suspend fun AccountApiClient.uploadAsset(bytes: ByteArray, offerId: String, assetKey: String): Unit = TODO()

fun AccountApiClient.scheduleMaintenance(): Unit = TODO()
