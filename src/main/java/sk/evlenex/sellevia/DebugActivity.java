/*
 * Empty class with no members and no behavior of its own.
 */
package sk.evlenex.sellevia;

public class DebugActivity {
}
