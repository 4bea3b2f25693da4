/*
 * Declares an empty view model class with no members or behavior.
 */
package sk.evlenex.sellevia.rate.viewmodel

class RateSuccessViewModel
