/*
 * install takes the App and does nothing; the class has no state.
 */
package sk.evlenex.sellevia;

public class StethoUtils {

    public static void install(App app){
    }

}
