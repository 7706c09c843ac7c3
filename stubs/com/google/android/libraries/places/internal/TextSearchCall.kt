// Stands for the Places SDK's internal text-search call that PlaceSearchPager makes: l20 (the client's
// internal call, d(request, source)), b50 (the call's source) and l_2 (the continuation that hands on a
// followed page). It answers from the replacement client (places.search.StorePlaces).
package com.google.android.libraries.places.internal

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.CircularBounds
import places.search.StorePlaces
import y8.PageToken
import y8.s_2
import y8.v_2

/** Where a call comes from. */
enum class b50 { PROGRAMMATIC_API }

/** The internal client: one text-search page per call, with the token of the next. */
class l20(private val client: StorePlaces) {
    fun d(request: s_2, source: b50): Task<Any> {
        val bounds = request.b as? CircularBounds
        val (places, next) = client.textPage(request.query, bounds?.center, bounds?.radius, request.c ?: 20, request.g)
        val page = with(client) { places.map { it.only(request.fields) } }
        return Tasks.forResult(v_2(page, next?.let { PageToken(it, request, request.h, this, source) }))
    }
}

/** Hands on the page a followed token gave. */
class l_2(private val token: PageToken, private val kind: Int) : SuccessContinuation<Any, Any> {
    override fun then(result: Any): Task<Any> = Tasks.forResult(result)
}
