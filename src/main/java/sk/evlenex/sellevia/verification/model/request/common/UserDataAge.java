package sk.evlenex.sellevia.verification.model.request.common;

/**
 * Adds the birth date to UserData; the month counts from 1.
 */
public class UserDataAge extends UserData {
    private int day;
    private int month;
    private int year;

    public UserDataAge(String login, String password, int day, int month, int year) {
        super(login, password);
        this.day = day;
        this.month = month;
        this.year = year;
    }
}
