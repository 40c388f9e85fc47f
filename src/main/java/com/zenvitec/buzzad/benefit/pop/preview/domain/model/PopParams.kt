/*
 * Carries one show of the pop across a Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order, since a Parcel has no field names.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * One show of the pop: whether the preview (and the custom preview message) may show, the
 * points to announce, whether the feed opens at once, and where the show came from.
 */
data class PopParams(
    val previewVisibility: Boolean,
    val hasCustomPreviewMessage: Boolean,
    val totalReward: Int,
    val openFeed: Boolean,
    val popEventSession: PopEventSession?,
    val entryPoint: EntryPoint?,
    val uri: Uri?,
    val extraShowPopParam: ExtraShowPopParam?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(if (previewVisibility) 1 else 0)
        dest.writeInt(if (hasCustomPreviewMessage) 1 else 0)
        dest.writeInt(totalReward)
        dest.writeInt(if (openFeed) 1 else 0)
        dest.writeParcelable(popEventSession, flags)
        dest.writeParcelable(entryPoint, flags)
        dest.writeParcelable(uri, flags)
        // Written as Serializable rather than Parcelable, so the reader must use readSerializable
        // and cast.
        dest.writeSerializable(extraShowPopParam)
    }

    companion object CREATOR : Parcelable.Creator<PopParams> {
        override fun createFromParcel(source: Parcel): PopParams {
            // This class's loader is used so that the SDK's Parcelable types can be found when
            // reading.
            val loader = PopParams::class.java.classLoader
            @Suppress("DEPRECATION")
            return PopParams(
                previewVisibility = source.readInt() == 1,
                hasCustomPreviewMessage = source.readInt() == 1,
                totalReward = source.readInt(),
                openFeed = source.readInt() == 1,
                popEventSession = source.readParcelable(loader),
                entryPoint = source.readParcelable(loader),
                uri = source.readParcelable(loader),
                extraShowPopParam = source.readSerializable() as ExtraShowPopParam?,
            )
        }

        /**
         * Used by the platform to size arrays of this type; the slots start null.
         */
        override fun newArray(size: Int): Array<PopParams?> = arrayOfNulls(size)
    }
}
