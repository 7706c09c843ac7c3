/*
 * Builds one JSON export in memory, writes it pretty-printed to a fixed cache file, and returns a
 * FileProvider URI for it. Of the repository calls here, only the asset reads are switched to
 * Dispatchers.IO; the rest and the file write run on the caller's dispatcher.
 */
package app.renvavan.export

import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.offers.AccountDeleter
import app.offers.detectMimeType
import app.offers.*
import java.io.File
import java.time.Instant

/**
 * Writes a JSON export of the offers, their assets, local sections and pending changes
 * (plus the server export when [AccountDeleter.isSignedIn]) into the cache and returns a shareable URI.
 */
internal suspend fun exportData(
    repository: AccountDeleter,
): Uri {
    val context = repository.context

    val offers = repository.loadOffers()

    // Assets go in one flat array; each entry carries its offerId and its position in that offer's
    // readAssets list, so the third asset of an offer has index 2.
    val assets = JSONArray()
    offers.forEach { coupon ->
        withContext(Dispatchers.IO) { repository.readAssets(coupon) }.forEachIndexed { index, bytes ->
            assets.put(
                JSONObject()
                    .put("offerId", coupon.offerId())
                    .put("index", index)
                    .put("mimeType", detectMimeType(bytes))
                    .put("base64", Base64.encodeToString(bytes, Base64.NO_WRAP)),
            )
        }
    }

    // exportedAt is Instant.toString(), an ISO-8601 UTC timestamp.
    val root = JSONObject()
        .put("formatVersion", 2)
        .put("exportedAt", Instant.now().toString())
        .put("offers", JSONArray(offers.map { it.json }))
        .put("assets", assets)

    root.put("trips", repository.readSection("trips"))
    root.put("preferences", repository.readSection("preferences"))
    root.put("favorites", repository.readSection("favorites"))

    // Only the current user's queued mutations are listed. A null error is stored as
    // JSONObject.NULL because put with null would drop the "error" key.
    root.put(
        "pendingChanges",
        JSONArray(
            repository.pendingMutationStore.listMutations(repository.currentUserId()).map { mutation ->
                JSONObject()
                    .put("path", mutation.path)
                    .put("method", mutation.method)
                    .put("body", JSONObject(mutation.body))
                    .put("error", mutation.error ?: JSONObject.NULL)
            },
        ),
    )

    // Server and sponsor service data are fetched only when signed in; otherwise the export has
    // neither key.
    if (repository.isSignedIn()) {
        root.put("server", repository.sendRequest("/v1/privacy/export"))

        root.put(
            "sponsors",
            repository.sendSponsorRequest("/v1/privacy/export"),
        )
    }

    // The file name is fixed, so each export overwrites the last one.
    val shared = File(context.cacheDir, "shared").apply { mkdirs() }
    val file = File(shared, "renvavan-export.json")
    // use closes the stream even if the write throws; toString(2) indents by two spaces.
    file.outputStream().use { output ->
        output.write(root.toString(2).encodeToByteArray())
    }
    // The authority must match a FileProvider declared as packageName plus ".files" whose paths
    // cover the cache "shared" directory.
    return FileProvider.getUriForFile(context, "${context.packageName}.files", file)
}
