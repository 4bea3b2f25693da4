/*
 * Home page event wrapping the LookingForItem whose value was changed.
 */
package sk.evlenex.sellevia.homepage.module.events

import sk.evlenex.sellevia.homepage.module.model.welcome.LookingForItem

class LookingForChanged(val data: LookingForItem) : HomePageEvent()
