/*
 * Search filter value object mapped by Gson. It holds a nick with an only-nick switch, sex, an age
 * range in the nested AgeData, location, activity, and the photo and onlyCount flags. Both
 * constructors create an AgeData, and only nick and onlyNick have setters. equals and hashCode
 * cover every field, including the age range through AgeData's own equals and hashCode. Filters
 * with identical criteria therefore compare equal and hash alike.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FilterData implements Serializable {
    public static class AgeData implements Serializable {
        @Expose
        private int from;
        @Expose
        private int to;

        public AgeData() {
        }


        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AgeData ageData = (AgeData) o;

            if (from != ageData.from) return false;
            if (to != ageData.to) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines from and to with the usual multiplier 31. For example, from 18 and to 30
            // give 18*31+30 = 588.
            int result = from;
            result = 31 * result + to;
            return result;
        }
    }

    @Expose
    private String nick;

    @Expose
    private boolean onlyNick;

    @Expose
    private int sex;

    @Expose
    private AgeData age;

    @Expose
    private long location;

    @Expose
    private long activity;

    @Expose
    private boolean photo;

    @Expose
    private boolean onlyCount;
    
    /**
     * Even the default constructor creates an AgeData (0 to 0), so getAge is non-null for filters
     * built this way.
     */
    public FilterData() {
        this.age = new AgeData();
    }
    
    public FilterData(String nick, boolean onlyNick, int sex, int ageFrom, int ageTo, long location,
			long activity, boolean photo, boolean onlyCount) {
		this.nick = nick;
		this.onlyNick = onlyNick;
		this.sex = sex;
		// The outer class writes AgeData's private fields directly, since nested classes share
		// access. AgeData itself has no setters.
		this.age = new AgeData();
		this.age.from = ageFrom;
        this.age.to = ageTo;
		this.location = location;
		this.activity = activity;
		this.photo = photo;
		this.onlyCount = onlyCount;
	}

	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public boolean isOnlyNick() {
		return onlyNick;
	}
	public void setOnlyNick(boolean onlyNick) {
		this.onlyNick = onlyNick;
	}
	public int getSex() {
		return sex;
	}

    public AgeData getAge() {
        return age;
    }

    public long getLocation() {
		return location;
	}
	public long getActivity() {
		return activity;
	}
	public boolean isPhoto() {
		return photo;
	}
	public boolean isOnlyCount() {
		return onlyCount;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FilterData that = (FilterData) o;

        if (activity != that.activity) {
            return false;
        }
        if (location != that.location) {
            return false;
        }
        if (onlyCount != that.onlyCount) {
            return false;
        }
        if (onlyNick != that.onlyNick) {
            return false;
        }
        if (photo != that.photo) {
            return false;
        }
        if (sex != that.sex) {
            return false;
        }
        // Null-safe comparison of the age range that delegates to AgeData.equals when age is
        // present.
        if (age != null ? !age.equals(that.age) : that.age != null) {
            return false;
        }
        return nick != null ? nick.equals(that.nick) : that.nick == null;

    }

    @Override
    public int hashCode() {
        int result = nick != null ? nick.hashCode() : 0;
        result = 31 * result + (onlyNick ? 1 : 0);
        result = 31 * result + sex;
        result = 31 * result + (age != null ? age.hashCode() : 0);
        // Folds the 64-bit value into an int by XORing its high and low halves, as Long.hashCode
        // does. For example, location (1L<<32)|5 gives 1^5 = 4.
        result = 31 * result + (int) (location ^ (location >>> 32));
        result = 31 * result + (int) (activity ^ (activity >>> 32));
        result = 31 * result + (photo ? 1 : 0);
        result = 31 * result + (onlyCount ? 1 : 0);
        return result;
    }
}
