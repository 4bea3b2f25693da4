/*
 * Meeting search filter of sex, age and location, compared by value over all three fields with a
 * matching hashCode.
 */
package sk.evlenex.sellevia.rest.model;

import java.io.Serializable;

public class MeetingFilterData implements Serializable {
    public int sex;
    public int age;
    public long location;

    public MeetingFilterData(int sex, int age, long location) {
        this.sex = sex;
        // Any age of 65 or more is stored as 150. So 65 and 80 give equal filters, while 64 is
        // kept as is.
        this.age = age >= 65 ? 150 : age;
        this.location = location;
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof MeetingFilterData) {
            final MeetingFilterData filter = (MeetingFilterData)o;
            return filter.age == this.age && filter.sex == this.sex && filter.location == this.location;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = sex;
        result = 31 * result + age;
        result = 31 * result + (int)(location ^ (location >>> 32));
        return result;
    }
}
