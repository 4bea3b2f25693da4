/*
 * Holds the user-chosen criteria for narrowing a user list by age range, gender and photo
 * presence, and tests each FilterableUserItem against them in filterItem. Each criterion has its
 * own enable flag. setFilterAge and setGender also change bounds or flags as side effects, so the
 * order of setter calls matters. The state moves between Android components as a Parcelable, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import sk.evlenex.sellevia.roomcore.common.FilterableUserItem;

public class UserFilter implements Parcelable {


    /**
     * Prefix for the log tag in printDebugState, joined with the caller's tag by a space.
     */
    private String debugTag = UserFilter.class.getName();

    public static final Creator<UserFilter> CREATOR = new Creator<UserFilter>() {
        @Override
        public UserFilter createFromParcel(Parcel in) {
            return new UserFilter(in);
        }

        @Override
        public UserFilter[] newArray(int size) {
            return new UserFilter[size];
        }
    };

    public UserFilter() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three ints, then four bytes
     * turned back into booleans. Changing either side alone shifts every later value.
     */
    protected UserFilter(Parcel in) {
        minAge = in.readInt();
        maxAge = in.readInt();
        gender = in.readInt();
        photo = in.readByte() != 0;
        filterAge = in.readByte() != 0;
        filterGender = in.readByte() != 0;
        filterPhoto = in.readByte() != 0;
    }


    private int minAge, maxAge;
    private int gender;
    private boolean photo;
    private boolean filterAge = false;
    private boolean filterGender = false;
    private boolean filterPhoto = false;

    public boolean isFilterAge() {
        return filterAge;
    }

    /**
     * Turning the age filter off resets the bounds to 0 and 150. Turning it on leaves the current
     * bounds untouched, so call setMinAge and setMaxAge after enabling it if other bounds are
     * wanted.
     */
    public void setFilterAge(boolean filterAge) {
        this.filterAge = filterAge;
        if (!filterAge) {
            minAge = 0;
            maxAge = 150;
        }

    }

    public boolean isFilterPhoto() {
        return filterPhoto;
    }

    public void setFilterPhoto(boolean filterPhoto) {
        this.filterPhoto = filterPhoto;
    }

    public boolean isFilterGender() {
        return filterGender;
    }

    public void setFilterGender(boolean filterGender) {
        this.filterGender = filterGender;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }


    public int getGender() {
        return gender;
    }

    /**
     * Gender 0 switches the gender filter off and any other value switches it on. A
     * setFilterGender call made before setGender is overwritten by it.
     */
    public void setGender(int gender) {
        this.gender = gender;
        if (gender != 0) {
            filterGender = true;
        } else {
            filterGender = false;
        }
    }


    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }


    /**
     * True when at least one of the three criteria is enabled, whatever the bound or gender values
     * are.
     */
    public boolean isOnFilter() {
        return  filterAge || filterGender || filterPhoto;
    }

    /**
     * Returns true only if the item passes every enabled criterion, and items flagged as
     * owner-on-tag pass without any check. For example, with bounds 18 and 40, age 45 fails and
     * age 16 fails. With bounds 18 and 85, age 90 passes because the upper bound is ignored.
     */
    public boolean filterItem(FilterableUserItem item) {
        if (item.isOwnerOnTag()) return true;

        if (filterAge) {
            int age = item.getAge();
            if (minAge > age) return false;
            // an upper bound of 80 or more means no upper limit
            if ((age > maxAge) && maxAge < 80) return false;
        }
        if (filterGender) {
            int itemGender = item.getSex();
            if (gender != itemGender) return false;
        }
        if (filterPhoto) {
            Boolean photo = item.getPhoto();
            if (!photo) return false;

        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minAge);
        dest.writeInt(maxAge);
        dest.writeInt(gender);
        dest.writeByte((byte) (photo ? 1 : 0));
        dest.writeByte((byte) (filterAge ? 1 : 0));
        dest.writeByte((byte) (filterGender ? 1 : 0));
        dest.writeByte((byte) (filterPhoto ? 1 : 0));
    }

    public void printDebugState(String tag) {
        Log.d(debugTag + " " + tag, "minAge " + minAge);
        Log.d(debugTag + " " + tag, "maxAge " + maxAge);
        Log.d(debugTag + " " + tag, "gender " + gender);


        Log.d(debugTag + " " + tag, "filterAge  " + filterAge);
        Log.d(debugTag + " " + tag, "filterPhoto  " + filterPhoto);
        Log.d(debugTag + " " + tag, "filterGender  " + filterGender);



    }

}
