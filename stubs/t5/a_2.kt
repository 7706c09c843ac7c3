// Adapter: R8's name for androidx.sqlite.SQLiteConnection.
package t5

import androidx.sqlite.SQLiteConnection

typealias a_2 = SQLiteConnection
