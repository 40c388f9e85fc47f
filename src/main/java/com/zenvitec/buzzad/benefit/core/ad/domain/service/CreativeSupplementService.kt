/*
 * Contract with an init step and an update that returns a Creative through a Single.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.service

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.models.Creative

interface CreativeSupplementService {
    fun init()
    fun update(creative: Creative): Single<Creative>
}
