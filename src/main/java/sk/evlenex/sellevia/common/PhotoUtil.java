/*
 * Checks whether a Photo carries usable size-specific URLs, builds Photo objects from separate URL
 * strings, and copies content-provider data into a local cache file. isValid adds a null check on
 * the photo before delegating to hasPhotoLinksValid. getFilePathFromUri names its copy through
 * getFileName, which takes the provider's display name from getFileNameFromCursor and, when that
 * name is missing or has no dot, appends an extension derived from the MIME type by
 * getFileExtension.
 */
package sk.evlenex.sellevia.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jsoup.internal.StringUtil;

import sk.evlenex.sellevia.android.core.model.Photo;

public class PhotoUtil {

	/**
	 * A null size requires all five links to be non-blank; otherwise only the requested size is
	 * checked, and a null link always fails.
	 */
	public static boolean hasPhotoLinksValid(Photo.Link link, Photo.Size size){
		if(link == null){
			return false;
		}
		if(size == null){
			return !StringUtil.isBlank(link.getS()) && !StringUtil.isBlank(link.getM()) && !StringUtil.isBlank(link.getL()) && !StringUtil.isBlank(link.getXl()) && !StringUtil.isBlank(link.getO());
		}
		boolean isLinkBlank;
		switch (size) {
			case Small:
				isLinkBlank = StringUtil.isBlank(link.getS());
				break;
			case Medium:
				isLinkBlank = StringUtil.isBlank(link.getM());
				break;
			case Large:
				isLinkBlank = StringUtil.isBlank(link.getL());
				break;
			case XLarge:
				isLinkBlank = StringUtil.isBlank(link.getXl());
				break;
			case Original:
				isLinkBlank = StringUtil.isBlank(link.getO());
				break;
			default:
				return false;
		}
		return !isLinkBlank;
	}

	public static boolean isValid(Photo photo, Photo.Size size){
		return photo != null && hasPhotoLinksValid(photo.getLinks(), size);
	}

	/**
	 * The path argument is stored as the description; the five URLs fill the Link from smallest to
	 * original.
	 */
	public static Photo createPhoto(int id, String path, int status, String smallPhotoUrl, String mediumPhotoUrl, String largePhotoUrl, String xLargePhotoUrl, String origPhotoUrl){
		Photo photo = new Photo();
		photo.setId(id);
		photo.setDescription(path);
		photo.setStatus(status);
		Photo.Link link = new Photo.Link();
		link.setS(smallPhotoUrl);
		link.setM(mediumPhotoUrl);
		link.setL(largePhotoUrl);
		link.setXl(xLargePhotoUrl);
		link.setO(origPhotoUrl);
		photo.setLinks(link);
		return photo;
	}

	public static Uri getFilePathFromUri(Uri uri, Context context) throws IOException {
		// getName keeps only the last path segment, so a display name such as "a/b.jpg" yields
		// "b.jpg", created directly in the external cache directory.
		String fileName = new File(getFileName(uri, context)).getName();
		if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
			fileName = "temp_file";
		}
		File file = new File(context.getExternalCacheDir(), fileName);
		// An existing file is not an error here; the FileOutputStream then truncates it, so a
		// later copy with the same name replaces the earlier one.
		file.createNewFile();
		try (OutputStream outputStream = new FileOutputStream(file);
			 InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
			FileUtils.copy(inputStream, outputStream);
			outputStream.flush();
		}

		return Uri.fromFile(file);
	}

	public static String getFileName(Uri uri, Context context) {
		String result = getFileNameFromCursor(uri, context);
		if (result == null) {
			String fileExtension = getFileExtension(uri, context);
			// Example: no display name and type image/jpeg gives "temp_file.jpg"; an unknown type
			// gives plain "temp_file".
			result = "temp_file" + (fileExtension != null ? "." + fileExtension : "");
		} else if(!result.contains(".")) {
			String fileExtension = getFileExtension(uri, context);
			result = result + (fileExtension != null ? "." + fileExtension : "");
		}
		return result;
	}

	public static String getFileNameFromCursor(Uri uri, Context context) {
		String result = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
			// A provider that omits the column yields -1, leaving the result null.
			if (columnIndex != -1) {
				result = cursor.getString(columnIndex);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	public static String getFileExtension(Uri uri, Context context) {
		ContentResolver cR = context.getContentResolver();
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String type = cR.getType(uri);
		// Null when the map knows no extension for the type.
		return mime.getExtensionFromMimeType(type);
	}
}
