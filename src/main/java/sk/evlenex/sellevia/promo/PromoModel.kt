/*
 * Carries a promo's title, description, action and close-action texts and two Int values
 * (coverImg, actionIcon, the latter -1 when not given) as a Parcelable. writeToParcel and the
 * Creator must handle the same six fields in the same order.
 */
package sk.evlenex.sellevia.promo

import android.os.Parcel
import android.os.Parcelable

data class PromoModel(val title: String, val desc: String, val action: String, val closeAction: String, val coverImg: Int, val actionIcon: Int = -1) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<PromoModel> {
        override fun createFromParcel(parcel: Parcel) : PromoModel {
            // Reads fields in exactly the order writeToParcel writes them; each !! throws if a
            // string was written as null.
            return PromoModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }
        override fun newArray(size: Int): Array<PromoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(action)
        parcel.writeString(closeAction)
        parcel.writeInt(coverImg)
        parcel.writeInt(actionIcon)
    }
}
