/*
 * Home page event carrying the Promo to open as its payload.
 */
package sk.evlenex.sellevia.homepage.module.events

import sk.evlenex.sellevia.homepage.module.model.promo.Promo

class OpenPromo(val data: Promo) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
