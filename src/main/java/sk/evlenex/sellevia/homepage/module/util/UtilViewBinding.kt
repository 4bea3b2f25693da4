/*
 * Data-binding adapters for the home page layouts. Each top-level function extends a view type and
 * is registered through @BindingAdapter under its XML attribute names, so the generated binding
 * code calls it whenever a bound value changes. Image adapters build Glide requests with a
 * placeholder and crop or rounding transforms, and turn radius attributes into pixels with
 * scaledDensity; the private avatar lookup supplies the sex-based placeholders for both user photo
 * adapters. Text adapters turn counts from the home page models into Slovak strings with three
 * forms: exactly 1, 2 to 4, and every other value. The rest connect views to view models (spinner
 * selection, pull-to-refresh), drive a shimmer and load a banner into a WebView.
 */
package sk.evlenex.sellevia.homepage.module.util

import android.os.Handler
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout

import sk.evlenex.sellevia.homepage.module.R
import sk.evlenex.sellevia.homepage.module.model.EmailData
import sk.evlenex.sellevia.homepage.module.model.FriendsData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.PlusTrialData
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.model.users.Location
import sk.evlenex.sellevia.homepage.module.model.welcome.LookingForItem
import sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel

@BindingAdapter(value = ["photoUrl", "sex", "photoCornerRadius"], requireAll = true)
fun ImageView.loadUserPhotoSquare(
    profilePhotoUrl: String?,
    sex: Int,
    photoCornerRadius: Int
) {
    // The radius attribute times scaledDensity gives pixels, and toInt truncates: radius 3 at
    // 2.625 gives 7.875, so 7 px.
    val dp = photoCornerRadius * context.resources.displayMetrics.scaledDensity

    Glide.with(context)
        .load(profilePhotoUrl)
        .placeholder(getAvatar(sex))
        .run {
            // A positive radius gives CenterCrop followed by RoundedCorners; zero or a negative
            // radius gives a plain CenterCrop. Either way the sex-based avatar stays visible until
            // the photo arrives.
            if (dp > 0.0f) apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(dp.toInt()))
            ).into(this@loadUserPhotoSquare)
            else transform(
                CenterCrop()
            ).into(this@loadUserPhotoSquare)
        }
}

/**
 * Same flow as the square photo, but always cropped to a circle, with the circular avatar variant
 * as placeholder.
 */
@BindingAdapter(value = ["photoUrlCircle", "sex"], requireAll = true)
fun ImageView.loadUserPhotoCircle(
    profilePhotoUrlCircle: String?,
    sex: Int
) {
    Glide.with(this.context)
        .load(profilePhotoUrlCircle)
        .placeholder(
            getAvatar(sex, useCircle = true)
        )
        .apply(RequestOptions().transform(CircleCrop()))
        .into(this)
}

@BindingAdapter(value = ["imageUrl", "hideIfSrcIsNull", "cornerRadius"], requireAll = false)
fun ImageView.loadImageUrl(
    imageUrl: String?,
    hideIfSrcIsNull: Boolean?,
    cornerRadius: Int? = 0
) {
    // Hiding applies only when the URL is null and hideIfSrcIsNull is explicitly true; a null flag
    // counts as false.
    if (imageUrl == null && hideIfSrcIsNull == true) {
        visibility = GONE
        return
    }

    // Visibility is reset because a recycled view may have been set to GONE by an earlier binding.
    // A null URL with hiding off ends here visible, and no load is started.
    visibility = VISIBLE

    if (imageUrl != null) {
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.magazine_placeholder)
            .run {
                // Rounding needs a positive radius. Radius 4 at scaledDensity 3.0 gives 12 px,
                // applied after CenterCrop; otherwise the image loads with no transform.
                if (cornerRadius != null && cornerRadius > 0) {
                    val dpCornerRadius = cornerRadius * context.resources.displayMetrics.scaledDensity
                    apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(dpCornerRadius.toInt()))
                    ).into(this@loadImageUrl)
                } else {
                    into(this@loadImageUrl)
                }
            }
    }
}

@BindingAdapter(value = ["bannerImageUrl", "bannerRadius"], requireAll = true)
fun ImageView.loadBannerImageUrl(
    bannerImageUrl: String?,
    bannerRadius: Int
) {
    Log.d("loadBannerImageUrl", "init: $bannerImageUrl")
    // A null URL does nothing, so the view keeps whatever it showed before.
    if (bannerImageUrl != null) {
        Log.d("loadBannerImageUrl", "data: $bannerImageUrl")
        val dpBannerRadius = bannerRadius * context.resources.displayMetrics.scaledDensity

        // FitCenter runs before RoundedCorners, so the corners are cut from the scaled image, not
        // from the view bounds.
        Glide.with(context)
            .load(bannerImageUrl)
            .apply(
                RequestOptions().transform(
                    FitCenter(),
                    RoundedCorners(dpBannerRadius.toInt())
                )
            )
            .into(this)
    }
}

@DrawableRes
private fun getAvatar(sex: Int, useCircle: Boolean = false): Int {
    return when (sex) {
        1 -> if (useCircle) sk.evlenex.sellevia.pokecui.R.drawable.ic_bg_avatar_boy_circle else R.drawable.bg_avatar_boy
        2 -> if (useCircle) sk.evlenex.sellevia.pokecui.R.drawable.ic_bg_avatar_girl_circle else R.drawable.bg_avatar_girl
        else -> if (useCircle) sk.evlenex.sellevia.pokecui.R.drawable.ic_bg_avatar_ghost_circle else R.drawable.bg_avatar_ghost
    }
}

@BindingAdapter(value = ["age", "location"], requireAll = false)
fun TextView.setAgeLocation(age: String?, location: Location?) {
    // An age of null or "-" is left out with its comma. Age "25" with a city gives "25, city";
    // with neither, the text becomes empty.
    val text = StringBuilder()
    text
        .append(if (age == null || age == "-") "" else "$age, ")
        .append(location?.cityName ?: "")


    setText(text)
}

@BindingAdapter(value = ["aslSex", "aslAge", "aslLocation"], requireAll = false)
fun TextView.setAsl(aslSex: Int, aslAge: String?, location: Location?) {
    val text = StringBuilder()
    // Only sex 1 gets the male label; every other value shows the female one. Example: "Muž / 30 /
    // Košice", with "-" when the age or the location is null.
    text
        .append(if (aslSex == 1) "Muž" else "Žena")
        .append(" / ")
        .append(aslAge ?: "-")
        .append(" / ")
        .append(location?.cityName ?: "-")

    setText(text)
}

@BindingAdapter(value = ["onlineStatus"], requireAll = false)
fun ImageView.setOnlineStatus(onlineStatus: Int) {
    // Visibility is restored first, because status 0 made this view INVISIBLE and the view may be
    // reused for another status.
    visibility = VISIBLE
    when (onlineStatus) {
        0 -> {
            // INVISIBLE keeps the icon's layout space, so the views around it do not shift. The
            // previous image resource is not cleared.
            visibility = INVISIBLE
        }
        1 -> {
            setImageResource(R.drawable.ic_status_online)
        }
        2 -> {
            setImageResource(R.drawable.ic_status_chatting)
        }
        else -> {
            setImageResource(R.drawable.ic_status_away)
        }
    }
}

@BindingAdapter(value = ["friendsDescData"], requireAll = true)
fun TextView.setFriendsDescText(friendsDescData: HomePageItem<FriendsData>?) {
    // Cleared first, so a null item or null data shows empty text rather than a stale value.
    text = ""
    friendsDescData?.data?.let {
        // Online friends take precedence; the total count shows only when no one is online. Online
        // 0 with 3 in total gives the 2–4 total form, and online 7 gives the "5 and more" online
        // form. Negative counts also fall into the last form.
        text = when {
            it.onlineFriendsCount == 0 -> {
                when {
                    it.allFriendsCount == 0 -> resources.getString(R.string.item_friends_desc_empty)
                    it.allFriendsCount == 1 -> "${it.allFriendsCount} priateľ"
                    2 <= it.allFriendsCount  && it.allFriendsCount < 5 -> "${it.allFriendsCount} priatelia"
                    else -> "${it.allFriendsCount} priateľov"
                }
            }
            it.onlineFriendsCount == 1 -> {
                "${it.onlineFriendsCount} prihlásený"
            }
            2 <= it.onlineFriendsCount && it.onlineFriendsCount < 5 -> {
                "${it.onlineFriendsCount} prihlásení"
            }
            else -> {
                "${it.onlineFriendsCount} prihlásených"
            }
        }
    }
}

@BindingAdapter(value = ["friendsTitleData"], requireAll = true)
fun TextView.setFriendsTitleText(friendsTitleData: HomePageItem<FriendsData>?) {
    // Null data leaves the current title in place.
    friendsTitleData?.data?.let {
        when {
            it.allFriendsCount == 0 -> setText(R.string.title_hp_friends_empty)
            else -> setText(R.string.title_hp_friends)
        }
    }
}

@BindingAdapter(value = ["emailDescData"], requireAll = true)
fun TextView.setEmailDescText(emailDescData: HomePageItem<EmailData>?) {
    emailDescData?.data?.let {
        // Zero unread shows the empty-box string, and the count forms follow the 1 / 2–4 / other
        // split. Null data leaves the text unchanged.
        text = when {
            it.unread == 0 -> {
                resources.getString(R.string.item_email_box_empty)
            }
            it.unread == 1 -> {
                "${it.unread} neprečítaný"
            }
            2 <= it.unread && it.unread < 5 -> {
                "${it.unread} neprečítané"
            }
            else -> {
                "${it.unread} neprečítaných"
            }
        }
    }
}

@BindingAdapter(value = ["emailBadgeData"], requireAll = true)
fun TextView.setEmailBadgeText(emailBadgeData: HomePageItem<EmailData>?) {
    emailBadgeData?.data?.let {
        // The badge shows only recent mail. Zero gives empty text and hides the badge, so it takes
        // no room in the layout.
        text = when {
            it.recent == 0 -> {
                ""
            }
            it.recent == 1 -> {
                "${it.recent} nový"
            }
            2 <= it.recent && it.recent < 5 -> {
                "${it.recent} nové"
            }
            else -> {
                "${it.recent} nových"
            }
        }
        visibility = if (it.recent == 0) GONE else VISIBLE
    }
}

@BindingAdapter(value = ["isNewVisitsTitle"], requireAll = false)
fun TextView.setVisitsTitle(isNewVisitsTitle: Boolean) {
    text = if (isNewVisitsTitle) {
        resources.getText(R.string.hp_visitors_title_visits)
    } else {
        resources.getText(R.string.hp_visitors_title_default)
    }
}

@BindingAdapter(value = ["visitorsList", "visitorsIsPlus"], requireAll = true)
fun TextView.setVisitorsText(visitorsList: List<HomePageUser>?, visitorsIsPlus: Boolean) {
    visitorsList?.let {
        // The nick-based sentence appears only for Plus users with exactly one visitor; the verb
        // takes its male form only for sex 1. Empty lists, several visitors and non-Plus users all
        // get the generic string.
        text = if (visitorsIsPlus && it.size == 1) {
            "${it[0].nick} si ${if (it[0].sex == 1) "pozrel" else "pozrela"} tvoj profil"
        } else {
            resources.getText(R.string.hp_visitors_desc_multiple)
        }
    }
}

@BindingAdapter(value = ["nullableText"], requireAll = false)
fun TextView.setNullableText(nullableText: String?) {
    // Null keeps the previous text, so this never blanks the view.
    if (nullableText != null) {
        text = nullableText
    }
}

@BindingAdapter(value = ["roomUsersCount"], requireAll = false)
fun TextView.setRoomUsersCount(roomUsersCount: Int) {
    // There is no zero case here: 0 and negative counts take the same form as 5 and more.
    text = when {
        roomUsersCount == 1 -> {
            "$roomUsersCount človek"
        }
        2 <= roomUsersCount && roomUsersCount < 5 -> {
            "$roomUsersCount ľudia"
        }
        else -> {
            "$roomUsersCount ľudí"
        }
    }
}

@BindingAdapter(value = ["roomIconUrl"], requireAll = false)
fun ImageView.loadRoomIcon(roomIconUrl: String?) {
    Log.d("RequestListener_", "going to load $roomIconUrl")

    Glide.with(context)
        .load(roomIconUrl)
        .placeholder(R.drawable.ic_hp_rooms_loading_placeholder)
        .into(this)
}

/**
 * A null view model leaves any listener already set on the spinner.
 */
@BindingAdapter(value = ["welcomeViewModel"], requireAll = false)
fun Spinner.setSelectListener(viewModel: WelcomeItemViewModel?) {
    viewModel?.let {
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each binding creates a new listener, so this starts at null and the first selection
            // after a rebind is always forwarded.
            private var savedSelectedItem: LookingForItem? = null
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The adapter is expected to hold LookingForItem entries; the cast relies on that.
                val selectedItem = parent?.adapter?.getItem(position) as LookingForItem

                // The spinner also reports selection when it is laid out or reselected. Comparing
                // with the last forwarded item by equality keeps the view model from receiving the
                // same item twice in a row.
                if (savedSelectedItem != selectedItem) {
                    savedSelectedItem = selectedItem
                    it.onLookingForSelected(selectedItem)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}

@BindingAdapter(value = ["srcBirthday"], requireAll = false)
fun ImageView.setSrcBirthday(srcBirthday: Boolean?) {
    if (srcBirthday == true) {
        setImageResource(R.drawable.ic_welcome_birthday)
    } else {
        setImageResource(R.drawable.ic_welcome_default)
    }
}

@BindingAdapter(value = ["profilePercentage"])
fun SeekBar.setProfilePercentage(profilePercentage: Int) {
    progress = profilePercentage
    // Disabled so the bar only shows the percentage and cannot be dragged. SeekBar clamps progress
    // to its max.
    isEnabled = false
}

@BindingAdapter("isShimmerVisible")
fun ShimmerFrameLayout.setShimmerVisibility(isShimmerVisible: Boolean) {
    // Visibility is set before the animation starts, and the animation is stopped before the view
    // is hidden, so it never runs while the view is gone.
    if (isShimmerVisible) {
        visibility = VISIBLE
        startShimmer()
    } else {
        stopShimmer()
        visibility = GONE
    }
}

@BindingAdapter(value = ["trialActivateData"], requireAll = true)
fun TextView.setTrialActivatText(trialActivateData: PlusTrialData?) {
    if (trialActivateData == null) {
        // With no trial data, a fixed string is shown and nothing is formatted.
        text = context.getString(R.string.activate_plus_unknown_perion)
        return
    }

    text = context.getString(R.string.activate_plus_period, trialActivateData.freePlusPeriod)
}

@BindingAdapter(
    value = ["isPhoneVerified", "isProfileFilled", "trialType", "trialPhotoStatus"],
    requireAll = false
)
fun TextView.setTrialTextColor(
    isPhoneVerified: Boolean = false,
    isProfileFilled: Boolean = false,
    trialType: PlusTrialItemViewModel.TrialType?,
    trialPhotoStatus: Int = 2
) {
    setTextColor(
        ResourcesCompat.getColor(
            resources,
            if (isProfileFilled || isPhoneVerified || trialPhotoStatus == 1) {
                sk.evlenex.sellevia.pokecui.R.color.white
            } else {
                sk.evlenex.sellevia.pokecui.R.color.black
            }, null
        )
    )

    // A null trial type keeps the current background and changes only the text color.
    if (trialType != null) {
        val bgResource = when (trialType) {
            PlusTrialItemViewModel.TrialType.PHONE -> {
                if (isPhoneVerified) {
                    R.drawable.ic_trial_phone_enabled
                } else {
                    R.drawable.ic_trial_phone_disabled
                }
            }
            PlusTrialItemViewModel.TrialType.PHOTO -> {
                // Photo status 1 means enabled and 2 means disabled; any other value selects the
                // approving background.
                if (trialPhotoStatus == 1) {
                    R.drawable.ic_trial_profile_photo_enabled
                } else if (trialPhotoStatus == 2) {
                    R.drawable.ic_trial_profile_photo_disabled
                } else {
                    R.drawable.ic_trial_profile_photo_approving
                }
            }
            PlusTrialItemViewModel.TrialType.PROFILE -> {
                if (isProfileFilled) {
                    R.drawable.ic_trial_profile_enabled
                } else {
                    R.drawable.ic_trial_profile_disabled
                }
            }
        }

        background = ResourcesCompat.getDrawable(resources, bgResource, null)
    }
}

@BindingAdapter("trialPeriod")
fun TextView.setTrialPeriod(trialPeriod: Int) {
    // The count is passed as a format argument to one of three strings: exactly 1, 2 to 4, and all
    // other values, including 0.
    text = when {
        trialPeriod == 1 -> {
            resources.getString(R.string.title_item_trial_one_trailing, trialPeriod)
        }
        2 <= trialPeriod && trialPeriod < 5 -> {
            resources.getString(R.string.title_item_trial_two_four_trailing, trialPeriod)
        }
        else -> {
            resources.getString(R.string.title_item_trial_trailing, trialPeriod)
        }
    }
}

@BindingAdapter(
    value = ["campaignUrl", "campaignBanner", "campaignWebClient", "campaignBannerWidth", "campaignBannerHeight"],
    requireAll = true
)
fun WebView.setCampaign(
    campaignUrl: String?,
    campaignBanner: String?,
    campaignWebClient: WebViewClient?,
    campaignBannerWidth: Int = 1200,
    campaignBannerHeight: Int = 350,
) {
    // If any of the three values is null, nothing is configured or loaded.
    if (campaignBanner == null || campaignUrl == null || campaignWebClient == null) return
    // The long-click is consumed by returning true, so a long press on the banner does nothing.
    setOnLongClickListener { true }
    webViewClient = campaignWebClient
    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
    // Overview mode with a wide viewport scales the page to the view's width.
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
    // The banner image is the background of an anchor that fills the body. A tap navigates to
    // campaignUrl, and the supplied WebViewClient receives that navigation. A null base URL loads
    // the markup with no origin.
    loadDataWithBaseURL(
        null,
        "<head><style type='text/css'>body,html{padding:0;margin:0} #bnr{ display:block; width:100%; height: 100%; " +
                " object-fit: contain; background: url(\"$campaignBanner\") center no-repeat; background-size:cover; } </style> </head> " +
                "<body> <a id=\"bnr\" href=\"${campaignUrl}\"></a> </body></html>",
        "text/html", "utf-8", null
    )
}

@BindingAdapter(value = ["refreshViewModel"], requireAll = true)
fun SwipeRefreshLayout.setSwipeRefreshViewModel(refreshViewModel: HomePageViewModel) {
    setOnRefreshListener {
        // The spinner is shown for each pull and is hidden 200 ms later on the thread that ran the
        // listener, whether or not refresh has finished.
        isRefreshing = true
        refreshViewModel.refresh()
        Handler().postDelayed(Runnable {
            isRefreshing = false
        }, 200)
    }
}
