/*
 * Builds a signed request after the parent takes the auth data, nesting the date parts as modules,
 * then userAge, then day, month and year.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class AgeVeriySignedData extends RequestData {
    public AgeVeriySignedData(AuthData authData, int day, int month, int year) {
        super(authData);
        // Values are stored unchecked, so a day of 31 with month 2 passes through as given.
        this.modules = new AgeModules(day, month, year);
    }

    static class AgeModules {
        AgeData userAge;

        public AgeModules(int day, int month, int year) {
            this.userAge = new AgeData(day, month, year);
        }

        static class AgeData {
            int day;
            int month;
            int year;

            public AgeData(int day, int month, int year) {
                this.day = day;
                this.month = month;
                this.year = year;
            }
        }
    }
}
