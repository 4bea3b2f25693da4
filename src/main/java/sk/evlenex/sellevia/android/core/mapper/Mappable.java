/*
 * Lets an object convert itself into a MapTo value through map().
 */
package sk.evlenex.sellevia.android.core.mapper;

public interface Mappable<MapTo> {
    MapTo map();
}
