/*
 * Pairs a ReportArguments with an Int choice and makes both Parcelable. The arguments are written
 * as a nested Parcelable, then the choice as an int, and CREATOR restores them in that order.
 */
package sk.evlenex.sellevia.report.viewmodel

import android.os.Parcel
import android.os.Parcelable

class ReportResult(val args: ReportArguments, val reportedChoice: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(args, flags)
        dest.writeInt(reportedChoice)
    }

    companion object CREATOR : Parcelable.Creator<ReportResult> {
        override fun createFromParcel(parcel: Parcel): ReportResult {
            return ReportResult(parcel)
        }

        override fun newArray(size: Int): Array<ReportResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the nested arguments with this class's loader before the int, matching the write
     * order; if no parcelable was written, !! throws.
     */
    private constructor(parcel: Parcel) : this(
        args = parcel.readParcelable(ReportResult::class.java.classLoader)!!,
        reportedChoice = parcel.readInt()
    )
}
