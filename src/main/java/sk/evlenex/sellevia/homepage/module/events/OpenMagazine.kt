/*
 * Home page event carrying the Magazine to open as its payload.
 */
package sk.evlenex.sellevia.homepage.module.events

import sk.evlenex.sellevia.homepage.module.model.magazines.Magazine

class OpenMagazine(val data: Magazine) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
