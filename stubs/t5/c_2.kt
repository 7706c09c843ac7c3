// Adapter: R8's name for androidx.sqlite.SQLiteStatement and its renamed binders.
package t5

import androidx.sqlite.SQLiteStatement

typealias c_2 = SQLiteStatement

fun SQLiteStatement.s(index: Int, value: String) = bindText(index, value)

fun SQLiteStatement.n(index: Int) = bindNull(index)
