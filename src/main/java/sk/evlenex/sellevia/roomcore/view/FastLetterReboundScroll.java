/*
 * Shows a vertical strip of letters beside a RecyclerView for fast scrolling. Callers add each
 * letter with the list position where its section starts, call refreshLetters(Context) to build
 * one TextView and one Rebound spring per letter, and set the RecyclerView before any touch
 * arrives. Dragging on the strip pushes the touched letter and its neighbours sideways on springs
 * and enlarges them, and releasing scrolls the list to that letter's section. Scroll callbacks
 * colour the visible sections through setSelectedLetttersColor. A configuration change rebuilds
 * the strip from the backup lists, with bullets in place of letters that don't fit.
 */
package sk.evlenex.sellevia.roomcore.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.ui.Util;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.roomcore.R;

public class FastLetterReboundScroll extends LinearLayout {
	/** minimum users count for showing the scroller */
	public static final int MIN_USERS_COUNT_FOR_SHOWING = 20;
	
	/**
	 * Tension and friction for every letter spring, applied through config.
	 */
	private static double DAMPER = 30.0f;
	private static double TENSION = 600;
	/**
	 * List position where each letter's section starts, kept at the same index as letters;
	 * reduceLettersForLandscape rewrites both lists together.
	 */
	List<Integer> firstLetterPosition;
	/** backup for calling reduce scrollers letters for landscape orientation more times */
	List<Integer> firstLetterPositionBackup;
	/**
	 * Labels shown in the strip; after a reduction some of them are bullets.
	 */
	List<String> letters;
	/** Backup list for returning revised letters to default list */
	List<String> lettersBackup;
	/**
	 * Letter views, indexed like letters, springs and lettersOriginPosition; the touch code
	 * requires all four to be the same length.
	 */
	TextView[] letterView2;
	/**
	 * Resting X of each letter, recorded at its first layout; 0 means not measured yet, and the
	 * touch code skips such letters.
	 */
	float[] lettersOriginPosition;
	/**
	 * Layout listeners in letter order, so removeListeners can detach each one from the view at
	 * the same index.
	 */
	ArrayList<ViewTreeObserver.OnGlobalLayoutListener> listListeners;
	/**
	 * One spring per letter; each spring update moves that letter's X.
	 */
	Spring[] springs;
	SpringSystem springSystem;
	SpringConfig config;
	
	private int lastPosition;
	private float maxShiftX;
	private int selectedIndex;
	/**
	 * Set on a release that maps to a section and cleared once the list has been scrolled, so each
	 * release scrolls at most once.
	 */
	private boolean canSetSelection;
	private int selectedPositionFromOutside;
	private RecyclerView recyclerView;
	private String debugTag;
	
	/**
	 * True from a release that picked a letter until the next colour update, which then uses the
	 * inside rule.
	 */
	private boolean selectedFromInside;
	private boolean swapColor;
	
	
	/**
	 * Each constructor creates the spring system and the shared config before initialise inflates
	 * the layout.
	 */
	public FastLetterReboundScroll(Context context) {
		super(context);
		debugTag = FastLetterReboundScroll.class.getName();
		listListeners = new ArrayList<>();
		springSystem = SpringSystem.create();
		config = new SpringConfig(TENSION, DAMPER);
		
		initialise(context);
	}
	
	public FastLetterReboundScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		debugTag = FastLetterReboundScroll.class.getName();
		listListeners = new ArrayList<>();
		springSystem = SpringSystem.create();
		config = new SpringConfig(TENSION, DAMPER);
		
		initialise(context);
	}
	
	public FastLetterReboundScroll(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		debugTag = FastLetterReboundScroll.class.getName();
		listListeners = new ArrayList<>();
		springSystem = SpringSystem.create();
		config = new SpringConfig(TENSION, DAMPER);
		
		initialise(context);
	}
	
	/**
	 * Inflates the strip layout and resets the letter lists and the selection state;
	 * setClipChildren(false) lets shifted, enlarged letters draw outside their slots.
	 */
	public void initialise(Context context) {
		setOrientation(VERTICAL);
		letters = new ArrayList<>();
		lettersBackup = new ArrayList<>();
		firstLetterPosition = new ArrayList<>();
		firstLetterPositionBackup = new ArrayList<>();
		setClipChildren(false);
		
		LayoutInflater.from(context).inflate(R.layout.fast_letter_scroller, this);
		
		lastPosition = -1;
		maxShiftX = 0;
		selectedIndex = -1;
		canSetSelection = false;
		selectedFromInside = false;
		selectedPositionFromOutside = -1;
		
		swapColor = true;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// A press starts a new gesture: it stops any fling of the list and clears the last
		// selection. A press outside the rightmost 100 px returns false, so no later events of
		// that gesture come here; for a width of 300, x below 200 is rejected.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			recyclerView.stopScroll();
			canSetSelection = false;
			selectedIndex = -1;
			
			int viewSize = getWidth();
			float x = event.getX();
			
			if (x < viewSize-100) {
				//not in the scroller bounds do not handle the event
				return false;
			}
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			int letterCount = getChildCount();
			int interestIndex = calculateLetterPositionFromTouch(event, letterCount);
			
			// Springs are retargeted only when the touched index changes.
			if (interestIndex == lastPosition) { return true; }
			lastPosition = interestIndex;
			
			// Integer slot height can give an index equal to the count: height 100 with 3 letters
			// gives slots of 33, and y 99 maps to 3, so nothing is animated.
			if (lastPosition >= letterCount) { return true; }
			
			for (int counter = 0; counter < letterCount; counter++) {
				if (lettersOriginPosition[counter] == 0) {
					continue;
				} else {
					// The touched letter and its two neighbours move toward the touch X; every
					// other letter springs back to its resting X at normal size.
					float newPositionX = getMaxXPosition(lastPosition, counter, (int) event.getX());
					if (applyRunningAnimation(interestIndex, counter)) { //is in the running zone, the selected position is increased
						if (lettersOriginPosition[counter] == 0) {
							continue;
						} else {
							springs[counter].setEndValue(newPositionX);
							
							if (counter == lastPosition) {
								if (swapColor) {
									// The touched letter is scaled to 1.8 and drawn bold in the
									// primary colour, and its neighbours are scaled to 1.5.
									setLetterLookTheme(letterView2[counter], 1.8f, sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
								}
								else {
									setLetterLook(letterView2[counter], 1.8f, sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
								}
							} else {
								setLetterLook(letterView2[counter], 1.5f, R.color.text_gray, Typeface.NORMAL);
							}
						}
					} else if (!applyRunningAnimation(interestIndex, counter)) {
						if (lettersOriginPosition[counter] == 0) {
							continue;
						} else {
							setLetterLook(letterView2[counter], 1f, R.color.text_gray, Typeface.NORMAL);
							springs[counter].setEndValue(lettersOriginPosition[counter]);
						}
					}
				}
			}
		} else {
			// Release, or any other action than press or move, settles the strip.
			int interestIndex = calculateLetterPositionFromTouch(event, getChildCount());
			lastPosition = interestIndex;
			
			// remember the released letter so the list scrolls to it
			if (interestIndex >= 0 && interestIndex < firstLetterPosition.size()) {
				selectedIndex = lastPosition;
				canSetSelection = true;
				selectedFromInside = true;
			}
			
			lastPosition = -1;
			
			// Every letter goes back to rest and normal style, then only the picked letter is
			// highlighted and the list jumps so its section's first item sits 20 px below the top.
			for (int counter = 0; counter < letters.size(); counter++) {
				springs[counter].setEndValue(lettersOriginPosition[counter]);
				setLetterScale(letterView2[counter], 1.0f);
				setLetterTextStyle(letterView2[counter], R.color.text_gray, Typeface.NORMAL);
				
				if (counter == selectedIndex && canSetSelection) {
					if (swapColor) {
						setLetterLookTheme(letterView2[counter], 1.0f, sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
					}
					else {
						setLetterLook(letterView2[counter], 1.0f, sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
					}
					((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(firstLetterPosition.get(selectedIndex), 20);
					canSetSelection = false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Detaches the layout listeners and destroys the springs made by the last
	 * refreshLetters(Context). It must run before new ones are built. Any exception, such as
	 * springs not yet existing, is logged, and the steps after it are skipped.
	 */
	public void removeListeners() {
		try {
			springSystem.removeAllListeners();
			
			for (int i = 0; i < listListeners.size(); i++) {
				letterView2[i].getViewTreeObserver().removeGlobalOnLayoutListener(listListeners.get(i));
			}
			
			for (int i = 0; i < springs.length; i++) {
				springs[i].removeAllListeners();
				springs[i].destroy();
			}
			
			listListeners.clear();
		}
		catch (Exception e) {
			Log.e(debugTag, "removeListeners", e);
		}
	}
	
	/**
	 * Builds one inflated view per entry of letters, each with a layout listener that records its
	 * resting X. The weight sum is set to the letter count, and then one spring is created per
	 * letter. It reads letters as they stand, so reductions must come first.
	 */
	public void refreshLetters(Context context) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		
		removeAllViews();
		
		springs = new Spring[0];
		letterView2 = new TextView[letters.size()];
		for (int counter = 0; counter < letters.size(); counter++) {
			final View view = inflater.inflate(R.layout.scroller_letter, this, false);
			final TextView letterTextView = (TextView) view.findViewById(R.id.letter_text_view);
			letterTextView.setText(letters.get(counter));
			final int position = counter;
			
			ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The resting X is recorded only while it is still 0, and the letter's spring
					// is then targeted at it.
					if (lettersOriginPosition[position] == 0) {
						lettersOriginPosition[position] = letterTextView.getX();
						
						if(springs[position] != null) {
							springs[position].setEndValue(lettersOriginPosition[position]);
						}
					}
				}
			};
			listListeners.add(listener);
			letterTextView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
			
			letterView2[counter] = letterTextView;
			addView(view);
		}
		setWeightSum(letters.size());
		
		springs = new Spring[letters.size()];
		lettersOriginPosition = new float[letters.size()];
		
		for (int counter = 0; counter < springs.length; counter++) {
			springs[counter] = springSystem.createSpring();
			
			springs[counter].setSpringConfig(config);
			
			final int position = counter;
			springs[counter].addListener(new SimpleSpringListener() {
				@Override
				public void onSpringUpdate(Spring spring) {
					float currValue = (float)spring.getCurrentValue();
					
					// setX is called only when the spring value differs from the view's X.
					if (currValue != letterView2[position].getX()) {
						letterView2[position].setX(currValue);
					}
				}
			});
		}
	}
	
	/**
	 * Clears the letters, the positions and the selection state but leaves the views; callers then
	 * add letters again and call refreshLetters(Context).
	 */
	public void refreshLetters() {
		firstLetterPosition = new ArrayList<>();
		firstLetterPositionBackup.clear();
		springs = new Spring[0];
		lettersOriginPosition = new float[0];
		letters = new ArrayList<>();
		lettersBackup.clear();
		lastPosition = -1;
		maxShiftX = 0;
		selectedIndex = -1;
		canSetSelection = false;
		selectedFromInside = false;
		selectedPositionFromOutside = -1;
	}
	
	/**
	 * A duplicate letter is ignored, so the first position given for a letter is kept. Each letter
	 * goes into the live and the backup lists, keeping all four aligned by index.
	 */
	public void addLetter(String letter, int firstLetterPosition) {
		if (letters != null && !letters.contains(letter)) {
			letters.add(letter);
			lettersBackup.add(letter);
			this.firstLetterPosition.add(firstLetterPosition);
			this.firstLetterPositionBackup.add(firstLetterPosition);
		}
	}
	
	public void reduceLettersForLandscape(boolean isLandscape) {
		// Starts from the full backup lists, so repeated calls never reduce an already reduced
		// list.
		int fourLetters = firstLetterPositionBackup.size();
		// Period of the reduction: full count divided by the number of letters that don't fit, or
		// by 1 when all fit. When all fit the period equals the count, and the loop keeps every
		// letter.
		int firstLetterPos = fourLetters / (getReduceCount()<=0 ? 1 : getReduceCount());
		
		// minimum distance between two kept letters is 2; when the letters are too dense,
		// one more letter is skipped before each bullet
		boolean skipExtraLetter;
		// In landscape, when letters don't fit, the period is shortened by one. Example: 26
		// letters with 20 fitting gives 26/6 = 4, then 3.
		if (isLandscape && getReduceCount() > 0 && firstLetterPos > 2) {
			firstLetterPos--;
			skipExtraLetter = false;
		} else if (firstLetterPos < 2) {
			firstLetterPos = 2;
			skipExtraLetter = true;
		} else {
			skipExtraLetter = false;
		}
		
		List<String> groupLetters = new ArrayList<>();
		List<Integer> groupLettersFP = new ArrayList<>();
		int useLetter = 1;
		boolean readyForSet = false;
		boolean selectedHit = false;
		// When useLetter reaches the period, that letter is dropped and the next one becomes a
		// bullet carrying its position, so each group loses one entry. With period 3, the letters
		// A to H give A B • E F •. In skip mode one more letter is dropped first, so A to F gives
		// A • E F.
		for (int i = 0; i < fourLetters; i++) {
			
			if (useLetter == firstLetterPos && i < (fourLetters - 1)) {
				readyForSet = true;
			} else if (readyForSet) {
				if (skipExtraLetter) {
					// skip one more letter before the bullet
					if (selectedHit) {
						groupLettersFP.add(firstLetterPositionBackup.get(i));
						groupLetters.add("•");
						useLetter = 0;
						readyForSet = false;
						selectedHit = false;
					} else {
						selectedHit = true;
					}
				} else {
					// replace the letter with a bullet
					groupLettersFP.add(firstLetterPositionBackup.get(i));
					groupLetters.add("•");
					useLetter = 0;
					readyForSet = false;
				}
			} else {
				// keep the letter
				readyForSet = false;
				
				groupLettersFP.add(firstLetterPositionBackup.get(i));
				groupLetters.add(lettersBackup.get(i));
			}
			useLetter += 1;
		}
		// Only the live lists are replaced; the backups stay whole.
		firstLetterPosition.clear();
		firstLetterPosition.addAll(groupLettersFP);
		letters.clear();
		letters.addAll(groupLetters);
	}
	
	/**
	 * Number of letters that don't fit: the full count minus how many 17.5 dp rows fit in the
	 * current height. It is zero or negative when all fit. With 26 letters, height 700 and rows of
	 * 35 px, the result is 6. It needs a laid-out height.
	 */
	private int getReduceCount() {
		int totalShow = Util.dpToPx(17.5f, getResources()); // height of one letter
		int height = getHeight();
		return firstLetterPositionBackup.size()-(height/totalShow);
	}
	
	/**
	 * Target X during a drag. Neighbours go 140 px left of the touch but not below 50, the touched
	 * letter goes 180 px left but not below 20, and other letters keep their resting X. A touch at
	 * 250 gives 70 for the touched letter and 110 for its neighbours.
	 */
	private int getMaxXPosition(int selectedPosition, int currentIndex, int touchX) {
		if (((currentIndex + 1) == selectedPosition) || (currentIndex - 1) == selectedPosition) {
			int temp = (touchX - 140);
			return temp >= 50 ? temp : 50;
		} else if (selectedPosition == currentIndex) {
			int temp = (touchX - 180);
			return temp >= 20 ? temp : 20;
		}
		
		return (int) lettersOriginPosition[currentIndex];
	}
	
	public void setRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}
	
	/** highlights the letters whose sections are visible between the given items */
	public void setActualLetterColorFromOutside(int firstVisibleItem, int lastVisibleItem) {
		// Example: sections start at 0, 10 and 25, and items 12 to 20 are visible. Only the letter
		// starting at 10 is highlighted, since the next section starts at 25, after 12.
		for (int i = (firstLetterPosition.size()-1); i>=0; i--) {
			// A letter is highlighted when its section starts at or before the last visible item
			// and the next section starts after the first visible item. The last letter only
			// needs its start to be at or before the last visible item.
			if (firstLetterPosition.get(i) <= lastVisibleItem && (i + 1) < firstLetterPosition.size()) {
				if (firstLetterPosition.get(i + 1) > firstVisibleItem) {
					if (swapColor) {
						setLetterTextStyleTheme(letterView2[i], sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
					}
					else {
						setLetterTextStyle(letterView2[i], sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
					}
				} else {
					setLetterTextStyle(letterView2[i], R.color.text_gray, Typeface.NORMAL);
				}
			} else if (firstLetterPosition.get(i) <= lastVisibleItem) {
				if (swapColor) {
					setLetterTextStyleTheme(letterView2[i], sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
				}
				else {
					setLetterTextStyle(letterView2[i], sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
				}
			} else {
				setLetterTextStyle(letterView2[i], R.color.text_gray, Typeface.NORMAL);
			}
		}
	}
	
	public void setSelectedLetttersColor(int firstVisibleItem, int lastVisibleItem) {
		
		// The inside rule is used once, right after a release on the strip, because
		// setActualLetterColorFromInside clears the flag.
		if (selectedFromInside) {
			setActualLetterColorFromInside(firstVisibleItem, lastVisibleItem);
		} else {
			setActualLetterColorFromOutside(firstVisibleItem, lastVisibleItem);
		}
	}
	
	/** highlights the letters whose first item lies between the given items */
	public void setActualLetterColorFromInside(int firstVisibleItem, int lastVisibleItem) {
		// Only letters whose section starts inside the visible range are highlighted, as after a
		// jump the picked section starts at the top.
		for (int i = (firstLetterPosition.size()-1); i>=0; i--) {
			if (firstLetterPosition.get(i) >= firstVisibleItem && firstLetterPosition.get(i) <= lastVisibleItem) {
				if (swapColor) {
					setLetterTextStyleTheme(letterView2[i], sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
				}
				else {
					setLetterTextStyle(letterView2[i], sk.evlenex.sellevia.pokecui.R.color.primary, Typeface.BOLD);
				}
			} else {
				setLetterTextStyle(letterView2[i], R.color.text_gray, Typeface.NORMAL);
			}
		}
		
		selectedFromInside = false;
	}
	
	private void setLetterScale(TextView textView, float letterScale) {
		textView.setScaleX(letterScale);
		textView.setScaleY(letterScale);
	}
	
	private void setLetterTextStyle(TextView textView, int textColor, int letterTypeFace) {
		textView.setTextColor(getContext().getResources().getColor(textColor));
		textView.setTypeface(null, letterTypeFace);
	}
	
	private void setLetterTextStyleTheme(TextView textView, int textColor, int letterTypeFace) {
		textView.setTextColor(getContext().getResources().getColor(textColor));
		textView.setTypeface(null, letterTypeFace);
	}
	
	private void setLetterLookTheme(TextView textView, float letterScale, int textColor, int letterTypeFace) {
		setLetterScale(textView, letterScale);
		setLetterTextStyleTheme(textView, textColor, letterTypeFace);
	}
	
	private void setLetterLook(TextView textView, float letterScale, int textColor, int letterTypeFace) {
		setLetterScale(textView, letterScale);
		setLetterTextStyle(textView, textColor, letterTypeFace);
	}

	/**
	 * Maps touch Y to a letter index using equal slots of height divided by the letter count.
	 * Above the view it gives 0, and below it gives the last index. A height of 520 with 26
	 * letters gives slots of 20, so y 105 maps to 5.
	 */
	private int calculateLetterPositionFromTouch(MotionEvent event, int letterCount) {
		maxShiftX = event.getX();
		int viewHeightSize = getHeight();
		
		float y = event.getY();
		
		if (y < 0) {
			return 0;
		} else if (y > viewHeightSize) {
			return letterView2.length - 1;
		}
		
		int temp = viewHeightSize / letterCount;
		return (int) (y / temp);
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Rebuilding waits for the next global layout so getHeight is the new size. Listeners and
		// springs are released before refreshLetters adds new ones, and the listener removes
		// itself so it runs only once.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Configuration config = getResources().getConfiguration();
				boolean isLandscape = false;
				// Any orientation other than landscape counts as not landscape.
				if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					isLandscape = true;
				} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
					isLandscape = false;
				}
				
				removeListeners();
				reduceLettersForLandscape(isLandscape);
				refreshLetters(getContext());
				
				requestLayout();
				
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}
	
	/**
	 * True for the touched index and the one on each side; index 5 covers 4, 5 and 6.
	 */
	private boolean applyRunningAnimation(int interestIndex, int counter) {
		return counter >= interestIndex - 1 && counter <= interestIndex + 1;
	}
}
