/*
 * Turns server chat text into a styled Spannable and loads smiley bitmaps from app assets.
 * processText runs three passes in a fixed order: anchor tags become URL spans over their inner
 * text, the listed HTML entities are decoded, and span markup naming a smiley gets an ImageSpan.
 * Images are looked up by name in a table whose asset folder depends on the current skin, then
 * scaled and kept in a byte-bounded LRU cache. The smiley pass switches the skin for each match,
 * which rebuilds the table, so the skin field is shared state that processText changes.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import androidx.collection.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.pokecui.R;

public class SmiliesHelper {
	private CrashEventTracker crashEventTracker;
	public static final int SKIN_DEFAULT = 1;

	public static final int SKIN_PLUS = 2;

	private static final String DIR_SMILIES_PLUS = "smilies/plus";
	private static final String DIR_SMILIES_NOPLUS = "smilies/noplus";

	private final Context mContext;

	private int mSmileSize;
	private int mSmileSizeHd;

	private final AssetManager mAssetManager;

	/**
	 * Keyed by name, skin and size flag, so one smiley has separate cached entries for each skin
	 * and for the small and large sizes.
	 */
	private final LruCache<String, Bitmap> mCachedImages;
	/**
	 * Insertion-ordered, so getImageNames lists smileys in the order initImageLocationTable adds
	 * them.
	 */
	private final LinkedHashMap<String, SmileItem> mImageLocationTable;
	private String mPathToImages;

	private int mSmileSkin;
	/**
	 * -1 means no limit; a value of 0 or more caps how many smileys processText turns into images.
	 */
	private int mSmiliesLimitCount;

	private static Pattern mSearchHrefPattern;
	private static Pattern mSearchSmilePattern;
	private static Pattern mLinkUrlPattern;
	private static final HashMap<String, String> ENTITIES_ARRAY = new HashMap<String, String>();

	public SmiliesHelper(Context context) {
		// The patterns and the entity map are static, so the first constructed instance fills them
		// and later instances reuse them.
		if (mSearchHrefPattern == null)
			mSearchHrefPattern = Pattern.compile("<a[^>]*>(.*?)</a>",
					Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);

		if (mSearchSmilePattern == null)
			mSearchSmilePattern = Pattern.compile("<span\\sclass=\"([\\w\\s]+)\">([^\\s]+)</span>",
					Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);

		if (mLinkUrlPattern == null)
			mLinkUrlPattern = Pattern.compile("\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|)");

		if (ENTITIES_ARRAY.size() == 0) {
			ENTITIES_ARRAY.put("quot", "\"");
			ENTITIES_ARRAY.put("amp", "&");
			ENTITIES_ARRAY.put("lt", "<");
			ENTITIES_ARRAY.put("gt", ">");
			ENTITIES_ARRAY.put("#39", "'");
			ENTITIES_ARRAY.put("#37", "%");
			ENTITIES_ARRAY.put("#43", "+");
		}

        crashEventTracker=(App)context.getApplicationContext();
		mContext = context.getApplicationContext();
		mAssetManager = context.getApplicationContext().getAssets();
		mImageLocationTable = new LinkedHashMap<String, SmileItem>();
		mSmileSkin = 0;
		mSmiliesLimitCount = -1;

		int mSmileSizeDimenId = R.dimen.rp_smile_size;
		int smileSizePager = R.dimen.smile_size_pager;

		mSmileSize = (int) mContext.getResources().getDimension(mSmileSizeDimenId);
		mSmileSizeHd = (int) mContext.getResources().getDimension(smileSizePager);

		// Cache capacity is in bytes and is the smaller of one eighth of max heap and 1 MiB. For
		// example, a 64 MiB heap gives 8 MiB, which is capped to 1 MiB, while a 4 MiB heap gives
		// 512 KiB, which is used as it is.
		int memClass = (int) Runtime.getRuntime().maxMemory();
		int cacheSize = memClass / 8;
		int neededBuffer = 1048576;
		if (cacheSize < neededBuffer) {
			LogManager.d("We have less memory available for smilie cache than we want. Available - " + cacheSize
					+ ", needed - " + neededBuffer);
		} else {
			LogManager.v("Available memory for smilies - " + cacheSize);
			cacheSize = neededBuffer;
		}

		mCachedImages = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String k, Bitmap v) {
				// Each entry counts its bitmap byte size, which matches the byte-based capacity.
				return Util.getByteCount(v);
			}
		};

		initImageLocationTable();
	}

	public Bitmap getImage(String imageName) {
		return getImage(imageName, false);
	}

	public Bitmap getImage(String imageName, boolean hdImage) {
		// For example, "usmev" under skin 2 at the small size gives the key "usmev2false".
		String key = imageName + getSmileSkin() + hdImage;

		Bitmap img = mCachedImages.get(key);

		if (img == null) {
			try {
				img = getBitmapFromAsset(imageName, hdImage);
			} catch (final IOException e) {
				LogManager.e("Smile loading failed - " + imageName);
			}
			// A failed or unknown load is not cached, so the next call tries the asset again.
			if (img != null) {
				mCachedImages.put(key, img);
			}
		}
		return img;
	}

	public ArrayList<String> getImageNames() {
		return new ArrayList<String>(mImageLocationTable.keySet());
	}

	public Spannable processText(String text) {
		// The returned text always ends with these two added spaces.
		text += "  ";
		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		int start;
		int end;
		StringBuilder buildToProcess = new StringBuilder();
		int state = 0;
		String value = null;
		int difference = 0;
		String replace = null;

		//process links
		Matcher m = mSearchHrefPattern.matcher(builder.toString());
		while (m.find()) {
			// The matcher runs over a snapshot taken before any replacement, and difference is how
			// much shorter the builder has become so far. Subtracting it maps snapshot offsets
			// onto the builder.
			start = m.start() - difference;
			end = m.end() - difference;
			if (start >= 0 && start <= end) {
				if (end>builder.length()) {
					LogManager.e("This should not happen - start " + start + ", end - " + end + ","+builder);
					continue;
				}
                if (start < end) {
					replace = m.group(1);
					try {
						Matcher tes = mLinkUrlPattern.matcher(builder.subSequence(start, end));
						// If the tag has no href, it stays in the text unchanged and difference
						// does not grow.
						if (tes.find()) {
                            String urlOriginal=tes.group(1);
							String url = replaceInvalidChar(urlOriginal);
							builder.replace(start, end, replace);
							// For example, <a href="x">hi</a> is 18 characters and is replaced by
							// "hi", so later matches shift left by 16.
							difference += (end - start) - replace.length();
							builder.setSpan(new URLSpan(url), start, start + replace.length(), 0);
						}
					} catch (StringIndexOutOfBoundsException e) {
						LogManager.e("Failed to replace http link", e);
					} catch (IndexOutOfBoundsException e) {
						LogManager.e("Failed to replace http link", e);
                        crashEventTracker.sendException(e);
                    }
				}
			} else {
				LogManager.e("This should not happen - start " + start + ", end - " + end);
			}
		}

		//process entities
		for (int i = 0; i < builder.length(); i++) {
			// State 0 waits for '&', state 1 collects a name until it equals a known key, and
			// state 2 needs ';' right after. An unknown name keeps collecting until the next '&'
			// restarts it. Decoded text is not rescanned, so "&amp;lt;" becomes "&lt;".
			if (state == 0 && builder.charAt(i) == '&') {
				state = 1;
				continue;
			}

			if (state == 1) {
				if (builder.charAt(i) != '&') {
					buildToProcess.append(builder.charAt(i));
					value = ENTITIES_ARRAY.get(buildToProcess.toString());
					if (value != null) {
						state = 2;
					}
				}else {
					buildToProcess.setLength(0);
					state = 1;
				}
				continue;
			}

			if (state == 2 && builder.charAt(i) == ';') {
				// This points back at the '&'. For "&amp;" with '&' at index 5, the ';' is at 9,
				// so start = 9 - 3 - 1 = 5 and end = 10. After the replacement i becomes 5, and
				// the loop goes on at 6.
				start = i - buildToProcess.length() - 1;
				end = i+1;
				builder.replace(start, end, value);
				// continue right after the inserted replacement
				i= start+value.length() - 1;
				buildToProcess.setLength(0);
				state = 0;
			} else {
				state = 0;
				buildToProcess.setLength(0);
			}
		}

		//process smilies
		int smilies = 0;
		// The entity pass changed the text, so the smiley pass takes a new snapshot and starts its
		// own offset correction at zero.
		difference = 0;
		m = mSearchSmilePattern.matcher(builder.toString());
		while (m.find()) {
			start = m.start();
			end = m.end();

            if (start >= 0 && start <= end) {
				// The class attribute is split on spaces: the first word must be "smile", the
				// second chooses the skin, and the last word is the image name. Markup with a
				// single class word is left as it is.
				String[] senders = m.group(1).split(" ");

				if (senders.length > 1) {
					String type = senders[0];
					String sender = senders[1];

					// The skin is set for every match, and a change rebuilds the path table before
					// the image is loaded below.
					if(sender.equals("farebny")){
						setSmileSkin(SmiliesHelper.SKIN_PLUS);
					}else{
						setSmileSkin(SmiliesHelper.SKIN_DEFAULT);
					}

					if (type.equals("smile")) {
						// For example, with a limit of 2 and three loadable smileys, the first two
						// become images and the third markup is replaced by its inner text. A
						// limit of 0 turns every smiley into text.
						if (mSmiliesLimitCount > -1 && smilies >= mSmiliesLimitCount) {
							value = m.group(2);
							builder.replace(start - difference, end - difference, value);
							difference += end - start - value.length();
						} else {
							ImageSpan span = null;
							Bitmap bitmapAt = getImage(senders[senders.length - 1]);
							if (bitmapAt != null) {
								span = new ImageSpan(mContext, bitmapAt, 0);
								// The span covers the whole markup, so those characters stay in
								// the text but display as the image. If the name is unknown or the
								// image fails to load, the markup stays visible and is not counted
								// towards the limit.
								builder.setSpan(span, start, end, 0);
							}
							if (span != null) smilies++;
						}
					}
				}
			} else {
				LogManager.e("This should not happen - start " + m.start() + ", end - " + m.end());
			}
		}

		return builder;
	}

	private String replaceInvalidChar(String url) {
		return url.replaceAll("'", "").replaceAll("\"", "");
	}

	public String getSmileSymbol(String smileName) {
		// A name that is not in the table makes this throw NullPointerException.
		return mImageLocationTable.get(smileName).symbol;
	}

	private void initImageLocationTable() {
		int smileSkin = getSmileSkin();
		// A skin value other than 0, 1 or 2 keeps the previous folder.
		switch (smileSkin) {
		case SKIN_DEFAULT:
		case 0:
			mPathToImages = DIR_SMILIES_NOPLUS;
			break;
		case SKIN_PLUS:
			mPathToImages = DIR_SMILIES_PLUS;
			break;
		}
		// Adding the same names again replaces the existing entries and their paths but keeps
		// their original order. Only "vulgaris" has an empty symbol.
		addImageLocation(
				new SmileItem("usmev", ":)")
			,	new SmileItem("zmurk", ";)")
			, 	new SmileItem("vyplazeny", ":P")
			,	new SmileItem("rehot", ":D")
			,	new SmileItem("smutny", ":(")
			,	new SmileItem("uplakany", ":'(")
			,	new SmileItem("nemy", ":-x")
			,	new SmileItem("slnecne", "B)")
			,	new SmileItem("prekvapeny", ":O")
			,	new SmileItem("hanblivy", ":[")
			,	new SmileItem("nahnevany", ">:(")
			,	new SmileItem("pusa", ":*")
			,	new SmileItem("cert", "3:)")
			,	new SmileItem("anjel", "O:)")
			,	new SmileItem("srdce", "<3")
			,	new SmileItem("bez", ":|")
			,	new SmileItem("kvet", "@->")
			,	new SmileItem("coUz", " :/")
			,	new SmileItem("nieJeDobre", ":S")
			,	new SmileItem("mudry", ":{)")
			,	new SmileItem("vulgaris")
				);
	}

	private void addImageLocation(SmileItem... smiles) {
		for (SmileItem smile : smiles) {
			// For example, "usmev" under the plus skin resolves to "smilies/plus/usmev.png".
			smile.path = String.format("%s/%s.png", mPathToImages, smile.name);
			mImageLocationTable.put(smile.name, smile);
		}
	}

	private Bitmap getBitmapFromAsset(String strName, boolean hdImage) throws IOException {
		SmileItem item = mImageLocationTable.get(strName);
		if (item == null) return null;
		String path = item.path;
		int smileSize = hdImage ? mSmileSizeHd : mSmileSize;
		if (path == null) return null;

		Bitmap result = null;
		InputStream istr = null;
		try {
			istr = mAssetManager.open(path);
			try {
				Bitmap bmp = BitmapFactory.decodeStream(istr);
				// Every smiley is scaled to a square of the chosen dimension, whatever its source
				// proportions.
				result = Bitmap.createScaledBitmap(bmp, smileSize, smileSize, true);
				if (result != bmp) bmp.recycle();

			} catch (OutOfMemoryError e) {
				LogManager.e("OutOfMemoryError");
				System.gc();
				// On out-of-memory a 1×1 bitmap is returned instead, and getImage caches it like a
				// real image.
				result = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
			}
		} finally {
			if (istr != null) istr.close();
		}
		return result;
	}

	public int getSmileSkin() {
		return mSmileSkin;
	}

	public void setSmileSkin(int value) {
		long oldValue = mSmileSkin;
		mSmileSkin = value;
		// Rebuilding only on a change keeps repeated calls with the same skin cheap during
		// processText.
		if (oldValue != value) {
			initImageLocationTable();
		}
	}

	public int getSmiliesLimitCount() {
		return mSmiliesLimitCount;
	}

	public void setSmiliesLimitCount(int limitCount) {
		mSmiliesLimitCount = limitCount;
	}

	private static final class SmileItem {
		/**
		 * Left unset by the constructors and filled in by addImageLocation.
		 */
		public String path;
		public final String name;
		public final String symbol;

		public SmileItem(String name) {
			this.name = name;
			this.symbol = "";
		}

		public SmileItem(String name, String symbol) {
			this.name = name;
			this.symbol = symbol;
		}
	}

}
