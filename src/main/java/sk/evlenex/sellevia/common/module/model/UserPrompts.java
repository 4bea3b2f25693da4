/*
 * Holds a prompt list and a display time and flattens both into a Parcel. writeToParcel writes the
 * time first and then the typed list, and the Parcel constructor reads them back in that order,
 * rebuilding each element with Prompt.CREATOR.
 */
package sk.evlenex.sellevia.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserPrompts implements Parcelable {
    /**
     * List of prompts
     */
    protected List<Prompt> prompts;
    /**
     * Displays prompts time
     */
    protected int time;
    public UserPrompts() {
    }

    public List<Prompt> getPrompts() {
        return prompts;
    }

    public void setPrompts(List<Prompt> prompts) {
        this.prompts = prompts;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must come before the list because the reader expects exactly this order.
        dest.writeInt(time);
        dest.writeTypedList(prompts);

    }
    protected UserPrompts(Parcel in) {
        time = in.readInt();
        // Builds a new list from the parcel; a null list written by writeTypedList is read back as
        // null.
        prompts = in.createTypedArrayList(Prompt.CREATOR);
    }

    public static final Creator<UserPrompts> CREATOR = new Creator<UserPrompts>() {
        @Override
        public UserPrompts createFromParcel(Parcel in) {
            return new UserPrompts(in);
        }

        @Override
        public UserPrompts[] newArray(int size) {
            return new UserPrompts[size];
        }
    };
}
