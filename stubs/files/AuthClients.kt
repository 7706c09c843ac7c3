// Adapter: the code's name for kotlin.io's File.readBytes (readFile).
package files

import java.io.File

object AuthClients {
    @JvmStatic
    fun readFile(file: File): ByteArray = file.readBytes()
}
