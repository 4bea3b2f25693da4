/*
 * An empty result type that signals success when a reply carries no content.
 */
package sk.evlenex.sellevia.rate.model.response

class SimpleResult
