/*
 * Home page event carrying which PlusTrialItemViewModel.TrialType was clicked as its payload.
 */
package sk.evlenex.sellevia.homepage.module.events

import sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel

class TrialClicked(val type: PlusTrialItemViewModel.TrialType) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
