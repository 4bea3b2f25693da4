/*
 * Binding adapter for app:SelleviaButtonState. It maps the bound state through
 * MainSelleviaButtonView.mapState into the view's state, then calls updateUI to redraw.
 */
package sk.evlenex.sellevia.rate.binding

import androidx.databinding.BindingAdapter

import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView

@BindingAdapter("app:SelleviaButtonState")
fun MainSelleviaButtonView.SelleviaButtonState(buttonState: MainSelleviaButtonView.SelleviaButtonState) {
    state = MainSelleviaButtonView.mapState(buttonState)
    updateUI()
}
