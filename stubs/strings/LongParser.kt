// Adapter: the code's name for kotlin.text's `String.endsWith` check WorkManager makes on an exception's class name.
package strings

object LongParser {
    @JvmStatic
    fun matchesName(name: String, suffix: String): Boolean = name.endsWith(suffix)
}
