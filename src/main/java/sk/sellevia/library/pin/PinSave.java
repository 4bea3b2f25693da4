/*
 * Contract to persist a Pin and remove one by login string.
 */
package sk.sellevia.library.pin;

import sk.sellevia.library.pin.model.Pin;

public interface PinSave {
    void savePin(Pin pin);
    void removePin(String azetLogin);
}
