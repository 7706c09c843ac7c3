// Adapter: the code's names for kotlin.io's File.readBytes (readFile) and File.writeBytes (writeFile).
package files

import java.io.File

object AuthClients {
    @JvmStatic
    fun readFile(file: File): ByteArray = file.readBytes()

    @JvmStatic
    fun writeFile(file: File, bytes: ByteArray) = file.writeBytes(bytes)
}
