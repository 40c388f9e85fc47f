package com.zenvitec.buzzad.benefit.pop.bi

import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import java.util.UUID

/**
 * Pop serivce에서 다양한 이벤트를 수집하기 위한 모델 클래스입니다.
 *
 * @property popBiSessionId Pop 이벤트 세션 ID입니다. 기본값은 무작위로 생성됩니다.
 *
 */
data class PopEventSession(val popBiSessionId: ParcelUuid? = ParcelUuid(UUID.randomUUID())) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(popBiSessionId, flags)

    companion object CREATOR : Parcelable.Creator<PopEventSession> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel) =
            PopEventSession(source.readParcelable<ParcelUuid>(ParcelUuid::class.java.classLoader))

        override fun newArray(size: Int): Array<PopEventSession?> = arrayOfNulls(size)
    }
}
