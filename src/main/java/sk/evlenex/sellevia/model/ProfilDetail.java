/*
 * Declares ProfilDetail, a class with no fields or methods.
 */
package sk.evlenex.sellevia.model;

public class ProfilDetail {

}
