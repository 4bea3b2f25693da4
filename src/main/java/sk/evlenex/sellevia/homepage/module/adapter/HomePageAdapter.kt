/*
 * Drives the home-page RecyclerView. It starts from the tile list of an ItemsConfiguration, lays
 * the tiles out on a two-column grid by each item's span, and builds a view holder for each tile
 * type wired to the matching part of HomePageViewModel. Once the adapter is attached, LiveData
 * from the view model adds or removes the ad tile by Plus status and adds the banner tile when
 * banner data loads. Each change is reported to the RecyclerView. Binding is left to each holder,
 * which receives only its position.
 */
package sk.evlenex.sellevia.homepage.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.homepage.module.R
import sk.evlenex.sellevia.homepage.module.adapter.viewholder.HomePageViewHolder
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel

class HomePageAdapter(
    itemsConfiguration: ItemsConfiguration,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: HomePageViewModel,
    private val navigatorActivity: NavigatorActivity
) : RecyclerView.Adapter<HomePageViewHolder<*>>() {

    /**
     * Each configuration fixes the starting tile order. DEFAULT holds nine tiles, from Welcome to
     * Magazines, with no ad or banner; those two tiles are added later.
     */
    enum class ItemsConfiguration(val items: List<AdapterItem>) {
        DEFAULT(
            mutableListOf(
                AdapterItem.Welcome,
                AdapterItem.Visitors,
                AdapterItem.Friends,
                AdapterItem.Email,
                AdapterItem.Users,
                AdapterItem.SelleviaGroup,
                AdapterItem.Meeting,
                AdapterItem.Rooms,
                AdapterItem.Magazines
            )
        )
    }

    /**
     * This is a separate mutable copy, so inserting or removing tiles changes only this adapter's
     * list and never the configuration's list.
     */
    private val _dataItems = mutableListOf<AdapterItem>().apply {
        addAll(itemsConfiguration.items)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 2)
        // Spans are read from the current list, so the lookup stays right after insertions shift
        // positions.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return _dataItems[position].span
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(true)

        // Non-Plus users get the big ad tile at index 7, and Plus users lose it. In the nine-tile
        // DEFAULT list, index 7 puts the ad between Meeting and Rooms. If the banner already sits
        // at index 4, the later tiles have shifted by one and the ad lands between SelleviaGroup
        // and Meeting instead. The final order therefore depends on which LiveData delivers first.
        viewModel.isPlusUser.observe(lifecycleOwner) { isPlusUser ->
            if (!isPlusUser) {
                insertItem(AdapterItem.AdsBig, 7)
            } else removeItem(AdapterItem.AdsBig)
        }

        // The banner tile is added at index 4 only when loading succeeded and the nested payload
        // is non-null; other states leave the list alone. In DEFAULT, index 4 puts it between
        // Email and Users. Nothing here removes the banner once it is added.
        viewModel.bannerViewModelDelegate.data.observe(lifecycleOwner) { data ->
            data.takeIf {
                data.state == StatefulData.DataState.SUCCESS
            }?.takeIf {
                data.data?.data != null
            }?.let {
                insertItem(AdapterItem.Banner, 4)
            }
        }
    }

    /**
     * Adds the tile at position only when it is absent, so repeated LiveData emissions never
     * duplicate it. Position must not exceed the current size, or add throws
     * IndexOutOfBoundsException.
     */
    private fun insertItem(item: AdapterItem, position: Int = 0) {
        if (!_dataItems.contains(item)) {
            _dataItems.add(position, item)
            notifyItemInserted(position)
            return
        }
        val itemIndex = _dataItems.indexOf(item)
        if (itemIndex != position)
            notifyItemChanged(position)
    }

    /**
     * Removing a tile that is not in the list does nothing, because indexOf returns -1.
     */
    private fun removeItem(item: AdapterItem) {
        val itemIndex = _dataItems.indexOf(item)
        if (itemIndex > -1) {
            _dataItems.removeAt(itemIndex)
            notifyItemRemoved(itemIndex)
        }
    }

    /**
     * Maps the view type back to its ItemType. An unknown type makes the non-null assertion throw.
     * That exception, or any exception from building the holder, is caught and yields an empty
     * placeholder instead of a crash.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomePageViewHolder<*> {
        return try {
            createViewHolder(
                itemType = AdapterItem.ItemType.values().find { it.typeId == viewType }!!,
                parent = parent
            )
        } catch (e: Exception) {
            HomePageViewHolder.EmptyViewHolder(
                lifecycleOwner,
                inflate(parent, R.layout.empty_item)
            )
        }
    }

    /**
     * The when covers every ItemType, so a new enum value needs a branch here. Every holder gets
     * the lifecycle owner and a layout inflated without being attached to the parent. Only the ad
     * holder also receives the navigator activity.
     */
    private fun createViewHolder(itemType: AdapterItem.ItemType, parent: ViewGroup): HomePageViewHolder<*> {
        return when(itemType) {
            AdapterItem.ItemType.USERS -> HomePageViewHolder.UsersViewHolder(
                viewModel.usersViewModelDelegate,
                lifecycleOwner,
                inflate(parent, R.layout.users_item)
            )
            AdapterItem.ItemType.FRIENDS -> HomePageViewHolder.FriendsViewHolder(
                viewModel.friendsViewModelDelegate,
                lifecycleOwner,
                inflate(parent, R.layout.friends_item)
            )
            AdapterItem.ItemType.EMAIL -> HomePageViewHolder.EmailViewHolder(
                viewModel.emailViewModelDelegate,
                lifecycleOwner,
                inflate(parent, R.layout.email_item)
            )
            AdapterItem.ItemType.VISITORS -> HomePageViewHolder.VisitorsViewHolder(
                viewModel.visitorsViewModelHandler,
                lifecycleOwner,
                inflate(parent, R.layout.visitors_item)
            )
            AdapterItem.ItemType.MAGAZINES -> HomePageViewHolder.MagazinesViewHolder(
                viewModel.magazinesViewModelDelegate,
                lifecycleOwner,
                inflate(parent, R.layout.magazines_item)
            )
            AdapterItem.ItemType.ROOMS -> HomePageViewHolder.RoomsViewHolder(
                viewModel.roomsViewModelDelegate,
                lifecycleOwner,
                inflate(parent, R.layout.rooms_item)
            )
            AdapterItem.ItemType.WELCOME -> HomePageViewHolder.WelcomeViewHolder(
                viewModel.welcomeViewModelHandler,
                lifecycleOwner,
                inflate(parent, R.layout.welcome_item)
            )
            AdapterItem.ItemType.MEETING -> HomePageViewHolder.MeetingViewHolder(
                viewModel.meetingViewModelDelegate,
                lifecycleOwner,
                inflate(parent, R.layout.meeting_item)
            )
            AdapterItem.ItemType.SELLEVIA_GROUP -> HomePageViewHolder.SelleviaGroupViewHolder(
                viewModel.selleviaGroupItemViewModel,
                lifecycleOwner,
                inflate(parent, R.layout.sellevia_group_item)
            )
            AdapterItem.ItemType.ADS_BIG -> HomePageViewHolder.AdsBigViewHolder(
                viewModel.adsBigItemViewModel,
                navigatorActivity,
                lifecycleOwner,
                inflate(parent, R.layout.ads_big_item)
            )
            AdapterItem.ItemType.BANNER -> HomePageViewHolder.BannerViewHolder(
                viewModel.bannerViewModelDelegate,
                lifecycleOwner,
                inflate(parent, R.layout.banner_item)
            )
            AdapterItem.ItemType.EMPTY -> HomePageViewHolder.EmptyViewHolder(
                lifecycleOwner,
                inflate(parent, R.layout.empty_item)
            )
        }
    }

    override fun onBindViewHolder(holder: HomePageViewHolder<*>, position: Int) = holder.bind(position)

    /**
     * The item id equals the view type, which stays unique because each tile is a singleton added
     * at most once.
     */
    override fun getItemId(position: Int) = _dataItems[position].itemType.typeId.toLong()

    override fun getItemViewType(position: Int) = _dataItems[position].itemType.typeId

    override fun getItemCount() = _dataItems.size

    private fun inflate(parent: ViewGroup, @LayoutRes layout: Int) =
        LayoutInflater
            .from(parent.context)
            .inflate(layout, parent, false)

    /**
     * Only the ad holder gets recycle() when its view is recycled; other holders are left as they
     * are.
     */
    override fun onViewRecycled(holder: HomePageViewHolder<*>) {
        super.onViewRecycled(holder)
        when (holder) {
            is HomePageViewHolder.AdsBigViewHolder -> holder.recycle()
            else -> {}
        }
    }
}
