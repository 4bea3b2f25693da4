/*
 * Empty generic base that restricts FlexibleAdapter items to FlexibleViewHolder subclasses and
 * adds no members.
 */
package sk.evlenex.sellevia.profile.items;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class AbstractItem<VH extends FlexibleViewHolder> extends AbstractFlexibleItem<VH> {

}
