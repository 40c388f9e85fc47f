/*
 * Holds one in-app message as four non-null strings and implements Parcelable by hand, so it can
 * be written to a Parcel and rebuilt from one.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.os.Parcel
import android.os.Parcelable

data class InAppMessage(
    val campaignId: String,
    val deepLink: String,
    val destination: String,
    val imageUrl: String,
) : Parcelable {

    /**
     * Parcel values are positional, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignId)
        parcel.writeString(deepLink)
        parcel.writeString(destination)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InAppMessage> {
        override fun createFromParcel(parcel: Parcel): InAppMessage {
            // Reads the strings back in the order writeToParcel wrote them, and the !! throws if
            // any read yields null.
            return InAppMessage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InAppMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessage> = Creator()
    }
}
