/*
 * Sorts Category objects ascending by getOrder(), using Ints.compare, which gives the sign
 * directly with no subtraction that could overflow.
 */
package sk.evlenex.sellevia.roomcore.comparators;

import com.google.common.primitives.Ints;

import java.util.Comparator;

import sk.evlenex.sellevia.roomcore.model.Category;

public class CategoryByOrder implements Comparator<Category> {
    @Override
    public int compare(Category c1, Category c2) {

        return Ints.compare(c1.getOrder(), c2.getOrder());
    }
}
