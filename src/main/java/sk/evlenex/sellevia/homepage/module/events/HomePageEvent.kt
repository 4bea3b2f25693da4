/*
 * Sealed root of home page events; it implements the app's Event, and its subclasses must stay in
 * this package and module.
 */
package sk.evlenex.sellevia.homepage.module.events

import sk.evlenex.sellevia.android.core.application.event.Event

sealed class HomePageEvent : Event
