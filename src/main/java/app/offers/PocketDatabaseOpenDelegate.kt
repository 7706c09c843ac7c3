package app.offers

import app.renvavan.PocketDatabase_Impl

/**
 * The first string must equal the identity hash written into room_master_table below. If the
 * schema changes, both must change together.
 */
class PocketDatabaseOpenDelegate(private val database: PocketDatabase_Impl) :
    j5.x_2("3032406612a7a36e2f7e58f3225e4716", 1, "56c8a06ada6f1a2dc67151610f275edc") {
    override fun r(connection: t5.a_2) {
    }

    override fun t(connection: t5.a_2) {
    }

    /**
     * IF NOT EXISTS keeps a rerun harmless. coupons and metadata are keyed per owner, while
     * mutations is keyed by key alone.
     */
    override fun a(connection: t5.a_2) {
        x1.c_2.f(
            connection,
            "CREATE TABLE IF NOT EXISTS `coupons` (`owner` TEXT NOT NULL, `id` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`owner`, `id`))"
        )
        x1.c_2.f(
            connection,
            "CREATE TABLE IF NOT EXISTS `mutations` (`key` TEXT NOT NULL, `owner` TEXT NOT NULL, `path` TEXT NOT NULL, `method` TEXT NOT NULL, `body` TEXT NOT NULL, `error` TEXT, PRIMARY KEY(`key`))"
        )
        x1.c_2.f(
            connection,
            "CREATE TABLE IF NOT EXISTS `metadata` (`owner` TEXT NOT NULL, `name` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`owner`, `name`))"
        )
        x1.c_2.f(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row 42 stores the identity hash. It must stay identical to the first superclass
        // argument.
        x1.c_2.f(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3032406612a7a36e2f7e58f3225e4716')"
        )
    }

    /**
     * Only the three data tables are dropped. room_master_table stays.
     */
    override fun c(connection: t5.a_2) {
        x1.c_2.f(connection, "DROP TABLE IF EXISTS `coupons`")
        x1.c_2.f(connection, "DROP TABLE IF EXISTS `mutations`")
        x1.c_2.f(connection, "DROP TABLE IF EXISTS `metadata`")
    }

    override fun s(connection: t5.a_2) {
        this.database.r(connection)
    }

    override fun u(connection: t5.a_2) {
        p8.c_2.q(connection)
    }

    /**
     * Checks coupons, then mutations, then metadata, and stops at the first mismatch. The failure
     * message names the table and entity and shows the expected and found descriptions. Only when
     * all three match is a passing result returned.
     */
    override fun v(connection: t5.a_2): k5.u_2 {
        val columns = LinkedHashMap<String, q5.f_2>()
        // The fourth argument follows the PRIMARY KEY order: owner 1, id 2. Columns outside the
        // key use 0.
        columns.put("owner", q5.f_2("owner", "TEXT", true, 1, null as String?, 1))
        columns.put("id", q5.f_2("id", "TEXT", true, 2, null as String?, 1))
        columns.put("body", q5.f_2("body", "TEXT", true, 0, null as String?, 1))
        val expectedInfo = q5.i_2("coupons", columns, LinkedHashSet(), LinkedHashSet())
        val existingInfo = x1.c_2.z(connection, "coupons")
        return if (expectedInfo != existingInfo) {
            k5.u_2(
                "coupons(app.renvavan.CouponEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo,
                false
            )
        } else {
            val columns1 = LinkedHashMap<String, q5.f_2>()
            columns1.put("key", q5.f_2("key", "TEXT", true, 1, null as String?, 1))
            columns1.put("owner", q5.f_2("owner", "TEXT", true, 0, null as String?, 1))
            columns1.put("path", q5.f_2("path", "TEXT", true, 0, null as String?, 1))
            columns1.put("method", q5.f_2("method", "TEXT", true, 0, null as String?, 1))
            columns1.put("body", q5.f_2("body", "TEXT", true, 0, null as String?, 1))
            // error is the only column passed false, which matches the only column declared
            // without NOT NULL.
            columns1.put("error", q5.f_2("error", "TEXT", false, 0, null as String?, 1))
            val expectedInfo1 = q5.i_2("mutations", columns1, LinkedHashSet(), LinkedHashSet())
            val existingInfo1 = x1.c_2.z(connection, "mutations")
            if (expectedInfo1 != existingInfo1) {
                k5.u_2(
                    "mutations(app.renvavan.PendingMutation).\n Expected:\n" + expectedInfo1 + "\n Found:\n" + existingInfo1,
                    false
                )
            } else {
                val columns2 = LinkedHashMap<String, q5.f_2>()
                columns2.put("owner", q5.f_2("owner", "TEXT", true, 1, null as String?, 1))
                columns2.put("name", q5.f_2("name", "TEXT", true, 2, null as String?, 1))
                columns2.put("body", q5.f_2("body", "TEXT", true, 0, null as String?, 1))
                val expectedInfo2 = q5.i_2("metadata", columns2, LinkedHashSet(), LinkedHashSet())
                val existingInfo2 = x1.c_2.z(connection, "metadata")
                if (expectedInfo2 != existingInfo2) {
                    k5.u_2(
                        "metadata(app.renvavan.Metadata).\n Expected:\n" + expectedInfo2 + "\n Found:\n" + existingInfo2,
                        false
                    )
                } else {
                    k5.u_2(null as String?, true)
                }
            }
        }
    }
}
