/*
 * Shows a grid of users, one square avatar cell per UserFull in an in-memory list, in list order.
 * Every position inflates user_avatar_square and is bound through MeetingUserGridViewHolder, which
 * fills in the nick, a sex/age/city line, an online-status icon and a photo loaded with Glide.
 * Clicks and long clicks on a cell go to the shared UserItemClickListener. The list changes only
 * through the item methods at the end, and none of them calls a notify method, so callers must
 * notify the adapter after each change.
 */
package sk.evlenex.sellevia.modules.meeting.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import sk.evlenex.sellevia.android.core.model.Photo
import sk.evlenex.sellevia.android.core.model.profile.UserFull
import sk.evlenex.sellevia.common.PhotoUtil
import sk.evlenex.sellevia.modules.meeting.UserItemClickListener
import sk.sellevia.R

class MeetingUsersGridAdapter(private val _clickListener: UserItemClickListener, context: Context) :
    RecyclerView.Adapter<MeetingUsersGridAdapter.BaseViewHolder>() {
    /**
     * Backing list: index in it equals adapter position, and every lookup below goes straight to
     * it.
     */
    private val _usersData: MutableList<UserFull> = ArrayList()
    var totalCount: Int = 0

    /**
     * Built once from the constructor's context and reused for every cell.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The private constructor means only classes nested in here can extend this holder type.
     */
    abstract class BaseViewHolder private constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        class MeetingUserGridViewHolder(
            itemView: View,
            private val _clickListener: UserItemClickListener
        ) : BaseViewHolder(itemView) {

            private val _nick: TextView = itemView.findViewById(R.id.user_nick)
            private val _asl: TextView = itemView.findViewById(R.id.user_asl)
            private val _photo: ImageView = itemView.findViewById(R.id.profile_photo)
            private val _onlineStatus: ImageView = itemView.findViewById(R.id.online_status)

            /**
             * Listeners are set again on every bind because holders are recycled, so each click
             * reports the user currently bound rather than an earlier one.
             */
            fun bindData(userFull: UserFull) {
                if (userFull.onlineStatus == 0) {
                    _onlineStatus.visibility = View.GONE
                } else {
                    _onlineStatus.setImageResource(getOnlineStatusIcon(userFull.onlineStatus))
                    _onlineStatus.visibility = View.VISIBLE
                }
                _nick.text = userFull.nick
                _asl.text = getAsl(userFull)
                loadPhoto(userFull.photo, userFull.sex)

                itemView.setOnClickListener {
                    _clickListener.onUserClick(userFull)
                }

                // Whatever onUserLongClick returns decides whether the long click counts as
                // consumed.
                itemView.setOnLongClickListener {
                    _clickListener.onUserLongClick(userFull)
                }
            }

            // Formats "sex/age/city", using "-" for unknown parts
            private fun getAsl(user: UserFull): String {
                val sex = when (user.sex) {
                    UserFull.SEX_MALE -> "M"
                    UserFull.SEX_FEMALE -> "Ž"
                    else -> "-"
                }
                // An age of 0 or below is shown as "-"; e.g. a male aged 25 with no city gives
                // "M/25/-".
                val age = if (user.age > 0) user.age.toString() else "-"
                val city = if (user.city != null) user.city else "-"

                return "$sex/$age/$city"
            }

            @DrawableRes
            private fun getOnlineStatusIcon(statusInfo: Int): Int {
                // 1 maps to green, 2 to blue, and any other non-zero value to orange.
                return when (statusInfo) {
                    1 -> R.drawable.online_status_green
                    2 -> R.drawable.online_status_blue
                    0 -> R.drawable.online_status_grey
                    else -> R.drawable.online_status_orange
                }
            }

            private fun loadPhoto(
                photo: Photo?,
                sex: Int
            ) {
                // Sex 1 gets the boy avatar placeholder and every other value gets the girl one.
                val placeholder = if (sex == 1) {
                    sk.evlenex.sellevia.users.presentation.R.drawable.bg_avatar_boy
                } else {
                    sk.evlenex.sellevia.users.presentation.R.drawable.bg_avatar_girl
                }

                // Without a valid medium-size photo the placeholder is set directly and Glide is
                // not called.
                if (!PhotoUtil.isValid(photo, Photo.Size.Medium)) {
                    _photo.setImageResource(placeholder)
                } else {
                    val photoUrl = photo!!.links.m
                    // The image is cropped to fill the view first, then its corners are rounded
                    // with a 60 px radius.
                    val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(60))

                    // The placeholder shows while the image loads, and the loaded image then
                    // cross-fades in.
                    Glide.with(_photo.context)
                        .load(photoUrl)
                        .apply(requestOptions)
                        .placeholder(placeholder)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(_photo)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView: View = inflater.inflate(R.layout.user_avatar_square, parent, false)

        // Every position gets the same holder type, matching the single view type below.
        return BaseViewHolder.MeetingUserGridViewHolder(itemView, _clickListener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        when (holder) {
            is BaseViewHolder.MeetingUserGridViewHolder -> holder.bindData(_usersData[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the layout id for every position, so all cells share one view type and one
        // recycling pool.
        return R.layout.user_avatar_square
    }

    /**
     * Uses the user's id, which RecyclerView relies on only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return _usersData[position].idUser.toLong()
    }

    override fun getItemCount(): Int {
        return _usersData.size
    }

    fun getItemAt(position: Int): UserFull? {
        // An out-of-range position throws IndexOutOfBoundsException rather than returning null.
        return _usersData[position]
    }

    fun addItem(userData: UserFull): Boolean {
        return _usersData.add(userData)
    }

    fun addItemAt(userData: UserFull, position: Int) {
        _usersData.add(position, userData)
    }

    fun removeItemAt(position: Int): UserFull? {
        // Removes and returns the user; an out-of-range position throws.
        return _usersData.removeAt(position)
    }

    fun getItemPosition(userData: UserFull): Int {
        // Matches by UserFull equality and returns -1 when no element matches.
        return _usersData.indexOf(userData)
    }

    fun removeItem(userData: UserFull): Boolean {
        return _usersData.remove(userData)
    }

    fun setItem(position: Int, userData: UserFull): Boolean {

        // Only existing positions are replaced: with 3 items, position 3 returns false and adds
        // nothing.
        if (position < _usersData.size) {
            _usersData[position] = userData
            return true
        }
        return false
    }
}
