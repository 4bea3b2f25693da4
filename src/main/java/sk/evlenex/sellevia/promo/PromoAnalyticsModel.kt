/*
 * Holds a promo's analytics category and its confirm and cancel action names, and implements
 * Parcelable so they can be stored in a Bundle.
 */
package sk.evlenex.sellevia.promo

import android.os.Parcel
import android.os.Parcelable

data class PromoAnalyticsModel(
    val category: String,
    val actionConfirm: String,
    val actionCancel: String = "teraz-nie"
): Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; a null read back fails
     * the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(actionConfirm)
        parcel.writeString(actionCancel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoAnalyticsModel> {
        override fun createFromParcel(parcel: Parcel): PromoAnalyticsModel {
            return PromoAnalyticsModel(parcel)
        }

        override fun newArray(size: Int): Array<PromoAnalyticsModel?> {
            return arrayOfNulls(size)
        }
    }

}
