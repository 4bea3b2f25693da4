/*
 * Holds a titled group of title/value items as parsed; CommonModelMapper turns each group into a
 * ProfileDescriptions model.
 */
package sk.evlenex.sellevia.android.core.common.model;

import java.util.List;

public class ProfileDescriptionsData {
    public String title;
    public List<ItemData> values;

    public static class ItemData {
        public String title;
        public String value;

        public ItemData(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }
}
