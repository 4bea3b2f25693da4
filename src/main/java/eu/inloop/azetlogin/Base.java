/*
 * Empty common supertype that BaseResult extends; it declares no members.
 */
package eu.inloop.azetlogin;

public class Base {
}
