/*
 * Copies the account response's id, gender and year of birth one-to-one into the domain account,
 * adding no checks or defaults.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount

internal class GetAccountResponseDataMapper {
    fun transform(response: GetAccountResponse): ExternalAuthAccount =
        ExternalAuthAccount(response.accountId, response.gender, response.yearOfBirth)
}
