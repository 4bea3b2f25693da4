/*
 * Holds one public, mutable slot string, which is null by default.
 */
package sk.evlenex.sellevia.android.core.model;

public class AdModel {
    public String slot;
}
