// Adapter: the code's merged class o6.r_2; class id 12 is androidx.room.EntityUpsertAdapter.
package o6

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection

class r_2(classId: Int, insert: EntityInsertAdapter<Any?>, update: EntityDeleteOrUpdateAdapter<Any?>) {
    private val adapter = EntityUpsertAdapter(insert, update)

    fun upsert(connection: SQLiteConnection, entity: Any?) = adapter.upsert(connection, entity)

    /**
     * savedstate's `SavedStateRegistry.runOnNextRecreation`, what the merged class is under another id (androidx.lifecycle's
     * l_2 kind 1, reached by no job): no registry is made under that id here, so there is nothing to recreate.
     */
    fun l() {}
}
