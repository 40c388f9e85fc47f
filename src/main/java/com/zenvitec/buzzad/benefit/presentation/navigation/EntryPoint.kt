package com.zenvitec.buzzad.benefit.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the user came into the feed from, sent along with the feed's events.
 */
class EntryPoint(val type: Type, val name: String? = null) : Parcelable {
    enum class Type {
        UNKNOWN,
        NATIVE_TO_FEED,
        FEED_PROMOTION,
        NATIVE_OVERLAY,
        POP,
        DEEPLINK,
        SDK_API,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(name)
    }

    override fun toString(): String = "EntryPoint(type=$type, name=$name)"

    companion object CREATOR : Parcelable.Creator<EntryPoint> {
        override fun createFromParcel(source: Parcel): EntryPoint =
            EntryPoint(Type.valueOf(source.readString() ?: Type.UNKNOWN.name), source.readString())

        override fun newArray(size: Int): Array<EntryPoint?> = arrayOfNulls(size)
    }
}
