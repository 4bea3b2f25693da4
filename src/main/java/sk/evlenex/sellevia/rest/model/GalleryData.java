/*
 * Gson-mapped description of one photo gallery. It holds the id, owner, category, title and cover
 * photo, a meta block with photo and visit counts, the type, a permission level, an order and a
 * lock flag. Outside code only reads it: the getters expose the parsed fields, and hasValidCover
 * checks the cover for a given size through PhotoUtil.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import sk.evlenex.sellevia.common.PhotoUtil;

public class GalleryData implements Serializable {
	public static class MetaData implements Serializable {
		@Expose
		public int photosCount;

		@Expose
		public int visitCount;
	}

	/**
	 * These are the codes getPermission is compared against; no constant uses 4.
	 */
	public final static int PERMISSION_PUBLIC = 1;
	public final static int PERMISSION_FRIENDS = 2;
	public final static int PERMISSION_MY = 3;
	public final static int PERMISSION_PASSWORD = 5;

	@Expose
	private sk.evlenex.sellevia.android.core.model.Photo cover;

	@Expose
	private long id;

	@Expose
	private int idUser;

	@Expose
	private int idCategory;

	@Expose
	private String title;

	@Expose
	private MetaData meta;

	@Expose
	private int type;

	@Expose
	private int permission;

	@Expose
	private int order;

	@Expose
	private boolean locked;

	public long getIdGallery() {
		return this.id;
	}

	public sk.evlenex.sellevia.android.core.model.Photo getCover() {
		return this.cover;
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * The count is read from the nested meta block, not from a top-level field.
	 */
	public int getPhotosCount() {
		return this.meta.photosCount;
	}

	public int getPermission() {
		return this.permission;
	}
	

	public boolean isLocked() {
		return locked;
	}

    public int getOrder() {
        return order;
    }

    public int getIdCategory() {
        return idCategory;
    }

	public boolean hasValidCover(final sk.evlenex.sellevia.android.core.model.Photo.Size photoSize) {
		return PhotoUtil.isValid(this.cover, photoSize);
	}


	/**
	 * Values returned by getType.
	 */
	public final static int TYPE_USER_ALBUM = 0;
	public final static int TYPE_PROFILE_PHOTO = 1;
    public final static int TYPE_PRIMARY_ALBUM = 2;

	public int getType() {
		return this.type;
	}
}
