/*
 * Contract with a long-valued time lookup and a first-start PIN hook.
 */
package sk.sellevia.library.pin;

public interface PinControll {
    long loadOtherLastTime();

    void initPinFirstStart();

}
