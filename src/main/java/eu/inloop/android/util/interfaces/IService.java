/*
 * Empty marker interface: implementing it adds no methods or fields.
 */
package eu.inloop.android.util.interfaces;

public interface IService {
}
