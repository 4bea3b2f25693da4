package sk.evlenex.sellevia.android.core.model;

/**
 * The userProfileSimple module of a profiles/ answer.
 */
public class UserProfileSimple {
}
