/*
 * String constants for a looking-for choice.
 */
package sk.evlenex.sellevia.users.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LookingFor {
    public static final String DEFAULT = "default";
    public static final String FRIENDS = "friends";
    public static final String CHAT = "chat";
    public static final String SERIOUS = "serious";
    public static final String KINKY = "kinky";

    /**
     * With SOURCE retention the compiler drops the Type annotation, so it has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
