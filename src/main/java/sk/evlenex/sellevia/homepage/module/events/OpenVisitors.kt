/*
 * Home page event opening visitors, flagged by whether isPlus is set.
 */
package sk.evlenex.sellevia.homepage.module.events

class OpenVisitors(val isPlus: Boolean) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
