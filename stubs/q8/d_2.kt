// Adapter: R8's name for androidx.room.EntityDeleteOrUpdateAdapter, with its renamed methods.
package q8

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

abstract class d_2 : EntityDeleteOrUpdateAdapter<Any?>() {
    abstract fun C(): String

    abstract fun e(statement: SQLiteStatement, o: Any?)

    override fun createQuery(): String = C()

    override fun bind(statement: SQLiteStatement, entity: Any?) = e(statement, entity)
}
