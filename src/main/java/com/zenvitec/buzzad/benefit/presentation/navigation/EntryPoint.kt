/*
 * Carries an entry type, an optional name and an optional session id across Android components as
 * a Parcelable.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable

/**
 * Where the user came into the feed from, sent along with the feed's events.
 */
class EntryPoint @JvmOverloads constructor(val type: Type, val name: String? = null, val biSessionId: ParcelUuid? = null) : Parcelable {
    enum class Type {
        UNKNOWN,
        NATIVE_TO_FEED,
        FEED_PROMOTION,
        NATIVE_OVERLAY,
        POP,
        IN_APP_POP,
        DEEPLINK,
        SDK_API,
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order createFromParcel reads them back, so reordering either side
     * breaks the other. The type is written by its enum name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(name)
        dest.writeParcelable(biSessionId, flags)
    }

    /**
     * Leaves out biSessionId.
     */
    override fun toString(): String = "EntryPoint(type=$type, name=$name)"

    companion object CREATOR : Parcelable.Creator<EntryPoint> {
        /**
         * A null type string is read back as UNKNOWN; a name that matches no constant makes
         * valueOf throw.
         */
        override fun createFromParcel(source: Parcel): EntryPoint =
            @Suppress("DEPRECATION")
            EntryPoint(Type.valueOf(source.readString() ?: Type.UNKNOWN.name), source.readString(), source.readParcelable(ParcelUuid::class.java.classLoader))

        override fun newArray(size: Int): Array<EntryPoint?> = arrayOfNulls(size)
    }
}
