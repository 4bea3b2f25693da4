/*
 * Builds a Crouton Style that sets only the given value as its background colour.
 */
package sk.evlenex.sellevia.common.drawable;

import de.keyboardsurfer.android.widget.crouton.Style;

public class SelleviaCroutonStyle {
public static Style createSyle(int colorID){
        return new Style.Builder().setBackgroundColor(colorID).build();
       
}
}
