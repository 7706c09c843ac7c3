// Stand-in: Firebase components' Provider.
package app.sources

fun interface ValueSource {
    fun get(): Any?
}
