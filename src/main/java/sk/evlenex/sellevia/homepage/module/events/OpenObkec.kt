/*
 * Home page event carrying the Obkec item to open as its payload.
 */
package sk.evlenex.sellevia.homepage.module.events

import sk.evlenex.sellevia.homepage.module.model.obkec.Obkec

class OpenObkec(val data: Obkec) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
