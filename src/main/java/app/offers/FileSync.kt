package app.offers

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** A local file kept with a copy on the account's side (o0.BackgroundTaskCoroutine kind 10): the file and its name there. */
interface FileSyncRepository {
    fun localFile(): File

    fun remoteName(): String

    /** Stores [bytes] there as [name], over an older copy when [replace]. */
    suspend fun upload(name: String, bytes: ByteArray, replace: Boolean)
}

/** Told when an upload has finished. */
fun interface SyncListener {
    fun onUploaded(name: String)
}

/** The upload of [bytes] as [name], run on the IO dispatcher; [listener] hears of it once it is done. */
class UploadBlock(
    private val repository: FileSyncRepository,
    private val name: String,
    private val bytes: ByteArray,
    private val listener: SyncListener,
    private val replace: Boolean,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.upload(name, bytes, replace)
        listener.onUploaded(name)
    }
}
