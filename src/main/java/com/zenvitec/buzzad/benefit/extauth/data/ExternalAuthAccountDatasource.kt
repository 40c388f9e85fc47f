/*
 * Declares the data-layer source that emits one account response asynchronously.
 */
package com.zenvitec.buzzad.benefit.extauth.data

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse

internal interface ExternalAuthAccountDatasource {
    fun getAccount(): Single<GetAccountResponse>
}
