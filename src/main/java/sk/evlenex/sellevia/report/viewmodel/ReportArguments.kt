/*
 * Holds the inputs of a report as five values and makes them Parcelable. writeToParcel writes the
 * values in a fixed order, and CREATOR reads them back in that same order through a private
 * constructor.
 */
package sk.evlenex.sellevia.report.viewmodel

import android.os.Parcel
import android.os.Parcelable

open class ReportArguments(
    val reportType: String,
    val identifier: String,
    val idOpponent: Int,
    val identifierOpt: Long = 0,
    val nick: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reportType)
        dest.writeString(identifier)
        dest.writeInt(idOpponent)
        dest.writeLong(identifierOpt)
        dest.writeString(nick)
    }

    companion object CREATOR : Parcelable.Creator<ReportArguments> {
        override fun createFromParcel(parcel: Parcel): ReportArguments {
            return ReportArguments(parcel)
        }

        override fun newArray(size: Int): Array<ReportArguments?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so that order must change
     * in both places together; a null string read back throws from !!.
     */
    private constructor(parcel: Parcel) : this(
        reportType = parcel.readString()!!,
        identifier = parcel.readString()!!,
        idOpponent = parcel.readInt(),
        identifierOpt = parcel.readLong(),
        nick = parcel.readString()!!
    )
}
