package sk.evlenex.sellevia.interfaces;

/**
 * Loads the next page of a user's photos for a photo pager.
 */
public interface GalleryPhotosLoader {

    void loadPhotos(int index, int itemPerLoad);
}
