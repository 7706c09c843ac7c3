// Stand-in: the code's name for the SQLite open-helper object whose `d(":memory:")` androidx.lifecycle's g_2 kind 8 (an
// in-memory database, reached by no job) returns.
package o6

interface l_2 {
    fun d(name: String?): Any?
}
