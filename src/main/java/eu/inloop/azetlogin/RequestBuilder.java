/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package eu.inloop.azetlogin;

public interface RequestBuilder {
}
