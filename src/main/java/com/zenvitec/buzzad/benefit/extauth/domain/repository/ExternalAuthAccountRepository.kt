/*
 * Declares the source of the external auth account, emitted once as an RxJava Single.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount

interface ExternalAuthAccountRepository {
    fun getAccount(): Single<ExternalAuthAccount>
}
