/*
 * Feeds a RecyclerView with gallery albums, binding each album's cover, title and photo count into
 * item_gallery_share rows. Data enters through addAll, which drops the first profile-photo gallery
 * before appending, and removeAllViews empties the list; neither calls a notify method, so the
 * caller must tell the adapter about changes. Covers load with Glide from the medium link when
 * PhotoUtil reports it usable; otherwise the placeholder colour is loaded into the thumbnail and
 * the album icon view is shown.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.rest.model.GalleryData;
import sk.sellevia.R;

public class ShareAdapterPhotoAlbum extends RecyclerView.Adapter<ShareAdapterPhotoAlbum.PhotoAlbumViewHolder> {
    List<GalleryData> galleryData;
    Context context;
    private int lastPosition = -1;

    public ShareAdapterPhotoAlbum(Context pActivity) {
        this.context = pActivity;
        galleryData = new ArrayList<>();
    }

    @Override
    public PhotoAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoListItem = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_gallery_share, parent, false);
        // Set when the row is created, so every recycled row keeps the selector background and
        // stays clickable.
        photoListItem.setBackgroundResource(R.drawable.share_friends_selector);
        PhotoAlbumViewHolder photoViewHolder = new PhotoAlbumViewHolder(photoListItem);
        photoListItem.setClickable(true);
        return photoViewHolder;
    }

    @Override
    public void onBindViewHolder(final PhotoAlbumViewHolder holder, final int position) {
        // The cover counts as usable only if the photo exists and its medium link is non-blank;
        // otherwise the colour resource itself is loaded and the icon view is made visible.
        if (!PhotoUtil.isValid(galleryData.get(position).getCover(), Photo.Size.Medium)) {
            Glide.with(context).load(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background).placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background).transition(DrawableTransitionOptions.withCrossFade()).into(holder.albumThumbnailPlaceHolder);
            holder.albumThumbnail.setVisibility(View.VISIBLE);
        } else {
            // Reached only after the medium link was checked, so getLinks is non-null here.
            String photoUrl = galleryData.get(position).getCover().getLinks().getM();

            Glide.with(context).load(photoUrl).placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background).transition(DrawableTransitionOptions.withCrossFade()).into(holder.albumThumbnailPlaceHolder);
            holder.albumThumbnail.setVisibility(View.GONE);
        }
        holder.albumName.setText(galleryData.get(position).getTitle());

        int photosCount = galleryData.get(position).getPhotosCount();
        String photosText;
        // Picks one of three plural forms: 1, 2 to 4, and everything else. Example: 3 photos uses
        // the _234 string, while 0 and 5 both use _5x.
        switch (photosCount) {
            case 1:
                photosText = context.getResources().getString(R.string.photos_label_share_count_1, photosCount);
                break;
            case 2:
            case 3:
            case 4:
                photosText = context.getResources().getString(R.string.photos_label_share_count_234, photosCount);
                break;
            default:
                photosText = context.getResources().getString(R.string.photos_label_share_count_5x, photosCount);
                break;
        }

        holder.albumInfo.setText(photosText);
        holder.albumThumbnailPlaceHolder.setVisibility(View.VISIBLE);


        // album_empty is set on every bind, so the icon view always shows that drawable; only its
        // visibility depends on the cover.
        holder.albumThumbnail.setImageResource(R.drawable.album_empty);

        // Profile-photo galleries are hidden by collapsing the whole row; addAll removes only the
        // first one, so this hides any later ones.
        if (galleryData.get(position).getType() == GalleryData.TYPE_PROFILE_PHOTO) {
            holder.setVisibility(View.GONE);
        } else {
            holder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return galleryData.size();
    }

    /**
     * The caller's list is changed in place. Example: [profile, A, profile2] appends A and
     * profile2, and profile2 is then hidden at bind time.
     */
    public void addAll(List<GalleryData> pGalleries) {

        GalleryData found = null;
        for (GalleryData galleryToSearch : pGalleries) {
            if (galleryToSearch.getType() == GalleryData.TYPE_PROFILE_PHOTO) {
                found = galleryToSearch;
                break;
            }
        }
        if (found != null) {
            pGalleries.remove(found);
        }

        galleryData.addAll(pGalleries);
    }

    public void removeAllViews() {
        // Clears the data only; rows on screen change once the adapter is notified.
        galleryData.clear();
    }


    /**
     * Looks up the row's child views once per holder and forces the separator visible.
     */
    public static class PhotoAlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView albumThumbnail;
        View parent;
        TextView albumName;
        TextView albumInfo;
        ImageView albumThumbnailPlaceHolder;
        View separator;

        public PhotoAlbumViewHolder(View itemView) {
            super(itemView);
            this.parent = itemView;
            albumThumbnail = (ImageView) itemView
                    .findViewById(R.id.gallery_icon);
            albumThumbnailPlaceHolder = (ImageView) itemView
                    .findViewById(R.id.gallery_thumbnail);
            albumName = (TextView) itemView.findViewById(R.id.gallery_name);
            albumInfo = (TextView) itemView
                    .findViewById(R.id.gallery_photo_count);
            separator = itemView.findViewById(R.id.gallery_item_separator);
            separator.setVisibility(View.VISIBLE);
        }

        /**
         * Applies to the whole item view, not to one child.
         */
        public void setVisibility(int visibility) {
            parent.setVisibility(visibility);
        }

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public GalleryData getItem(int position) {
        return galleryData.get(position);
    }
}
