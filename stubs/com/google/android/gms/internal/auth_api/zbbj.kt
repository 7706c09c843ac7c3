// Stand-in: play-services-auth's internal list copy `zbbj.zbi` (BackgroundTaskCoroutine kind 9), which 21.4.0 does
// not have: a copy of the scopes.
package com.google.android.gms.internal.auth_api

import com.google.android.gms.common.api.Scope

object zbbj {
    @JvmStatic
    fun zbi(scopes: List<Scope>): List<Scope> = ArrayList(scopes)
}
