package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single

/**
 * 에러 발생 시 true 로 대체
 */
internal object ErrorToTrueMapper : (Throwable) -> Single<Boolean> {

    override fun invoke(error: Throwable): Single<Boolean> {
        // Every error, of any type, maps to true and is dropped.
        return Single.just(true)
    }
}
