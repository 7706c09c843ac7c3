package app.offers

import org.json.JSONArray
import org.json.JSONObject

internal object StoreDeviceAccounts {
    /**
     * Stores the selected device account and the list of discovered device accounts.
     *
     * @param repository         Database access functions
     * @param accountPayload     Raw JSON of the selected device account
     * @param devicesPayload     List of discovered device accounts
     */
    suspend fun store(
        repository: AccountRepository,
        accountPayload: JSONObject,
        devicesPayload: List<*>
    ) {
        val accountVault = repository.offerStore
        val db = accountVault.repository

        // 1. Migrate legacy device account key if any
        val legacyAccountJson = db.readMeta("local-device", "gmail-device")
        if (legacyAccountJson != null) {
            val legacyEmail = JSONObject(legacyAccountJson).optString("email")
            if (!legacyEmail.isBlank()) {
                val legacyStoreKey = AccountRepository.accountKey(legacyEmail)
                db.saveMeta(
                    MethodMetadata(
                        owner = "local-device",
                        name = legacyStoreKey,
                        body = legacyAccountJson
                    )
                )
            }
            // Removed even when the email is blank, in which case its contents are dropped without
            // a copy.
            db.deleteMeta("local-device", "gmail-device")
        }

        // 2. Write individual account JSON payload
        val email = accountPayload.getString("email")
        val key = AccountRepository.accountKey(email)
        db.saveMeta(
            MethodMetadata(
                owner = "local-device",
                name = key,
                body = accountPayload.toString()
            )
        )

        // 3. Write complete discovered accounts list JSON
        val accountsJsonArray = JSONArray(devicesPayload).toString()
        db.saveMeta(
            MethodMetadata(
                owner = "local-device",
                name = "gmail-device-accounts",
                body = accountsJsonArray
            )
        )
    }
}
