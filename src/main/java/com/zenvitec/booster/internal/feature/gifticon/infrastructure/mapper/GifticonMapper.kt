package com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonResponseDto

/** Server gift cards to the domain's; missing texts become empty. */
internal class GifticonMapper {
    fun toModel(dto: GifticonResponseDto): Gifticon = Gifticon(
        id = dto.id,
        name = dto.name.orEmpty(),
        brand = dto.brand.orEmpty(),
        imageUrl = dto.imageUrl.orEmpty(),
        expiresAt = dto.expiresAt.orEmpty(),
        code = dto.code,
    )
}
