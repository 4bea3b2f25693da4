/*
 * Singleton home page event with no payload that opens phone verification.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenPhoneVerification : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
