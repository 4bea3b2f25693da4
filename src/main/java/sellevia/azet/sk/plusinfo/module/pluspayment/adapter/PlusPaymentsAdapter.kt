/*
 * Feeds the two payment tabs to a ViewPager. Only the visible tab is resumed, because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. getItem and getPageTitle both branch on position 0, so
 * any other position maps to the SMS fragment and title.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import sellevia.azet.sk.plusinfo.module.model.PlusInfo
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton
import sellevia.azet.sk.plusinfo.module.pluspayment.CardPaymentFragment
import sellevia.azet.sk.plusinfo.module.pluspayment.SmsPaymentFragment

/**
 * The two payment tabs: page 0 pays by card, page 1 by SMS, both for the same chosen button.
 */
class PlusPaymentsAdapter(
    fm: FragmentManager,
    private val cardTitle: String,
    private val smsTitle: String,
    private val plusButton: PlusButton,
    private val plusInfo: PlusInfo
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    /**
     * Called only when the pager has no fragment for the position yet; later visits reuse the one
     * the FragmentManager kept.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) CardPaymentFragment.newInstance(plusInfo, plusButton)
        else SmsPaymentFragment.newInstance(plusInfo, plusButton)

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) cardTitle else smsTitle
}
