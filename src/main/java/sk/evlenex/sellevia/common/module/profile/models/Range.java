/*
 * Keeps a pair of integer bounds and carries them through Android parcels as two ints, min first.
 * For example, Range(150, 210) writes 150 and then 210, and the parcel constructor reads back the
 * same pair in that order.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The lowest and highest value of a number characteristic, both offered.
 */
public class Range implements Parcelable {
    private int min;
    private int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }

    protected Range(Parcel in) {
        min = in.readInt();
        max = in.readInt();
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * TypeRange reads its nested range through this Creator via readParcelable.
     */
    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) {
            return new Range(in);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };
}
