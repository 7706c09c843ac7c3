package storage

import android.content.Context
import java.io.InputStream

/** A private key-value store of strings, kept in the app's own preferences file of that name. */
class SessionStore(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /** The constraint controllers a tracker under this merged name holds (SuspendTask 14); none here. */
    val entries = ArrayList<Any?>()

    companion object {
        /** Reads a stream whole and closes it (SuspendTask 28's image files). */
        @JvmStatic
        fun read(stream: InputStream): ByteArray = stream.use { it.readBytes() }
    }
}
