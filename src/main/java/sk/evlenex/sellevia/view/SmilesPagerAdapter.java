/*
 * Pager adapter with a single page holding a table of emoticon images taken from SmiliesHelper;
 * tapping an image passes its symbol to an OnSmileClickListener. instantiateItem inflates the page
 * layout and makes one ImageView for each image found. Each view is tagged with its symbol and
 * placed in one of four table rows, five per row in portrait and seven in landscape. A touch only
 * tints the view's background, while the click listener reads the tag to report the symbol.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import sk.evlenex.sellevia.common.SmiliesHelper;
import sk.evlenex.sellevia.pokecui.R;

public final class SmilesPagerAdapter extends PagerAdapter {


    public interface OnSmileClickListener {
        void onSmileClick(final String smileSelected);
    }

    /**
     * Background shown while a smile is pressed, read once in the constructor.
     */
    private final int mTouchColor;
    private final Context mContext;
    private final SmiliesHelper mSmilesHelper;
    private final int mPadding;
    private final LayoutInflater mInflater;
    private OnSmileClickListener mListener;

    public SmilesPagerAdapter(final AppCompatActivity context, final SmiliesHelper smilesHelper) {

        mInflater = LayoutInflater.from(context);
        mContext = context;
        mSmilesHelper = smilesHelper;
        mPadding = (int) context.getResources()
                .getDimension(R.dimen.smile_padding_pager);

        // Init this once for usage when need to handle ontouch event
        mTouchColor = context.getResources().getColor(R.color.item_selector);
    }

    public void setOnSmileClickListener(final OnSmileClickListener listener) {
        mListener = listener;
    }

    /**
     * Listener for clicking on smiles in popups / smiles page
     */
    private final View.OnClickListener mOnSmileClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Get smile symbol from tag

            if (mListener != null) {
                // The tag holds the symbol set in instantiateItem; clicks are ignored while no
                // listener is set.
                final String symbol = (String) v.getTag();
                mListener.onSmileClick(symbol);
            }
        }
    };

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The skin is set on the shared helper each time the page is built, before any image is
        // read here.
        mSmilesHelper.setSmileSkin(2);
        int itemsInRow = 5;
        TableRow currRow;
        TableRow[] rows;
        View result = mInflater.inflate(sk.sellevia.R.layout.smiles_page, collection, false);

        TableLayout table = (TableLayout) result.findViewById(sk.sellevia.R.id.table);
        TableRow row1 = (TableRow) table.findViewById(sk.sellevia.R.id.row1);
        TableRow row2 = (TableRow) table.findViewById(sk.sellevia.R.id.row2);
        TableRow row3 = (TableRow) table.findViewById(sk.sellevia.R.id.row3);
        TableRow row4 = (TableRow) table.findViewById(sk.sellevia.R.id.row4);
        rows = new TableRow[] {
            row1, row2, row3, row4
        };

        // Load smiles and add listeners
        ArrayList<String> smileNames = mSmilesHelper.getImageNames();

        // A name with no image is skipped without taking a cell, but i still counts it, so a
        // view's row follows the name's position in the list.
        for (int i = 0; i < smileNames.size() - 1; i++) {
            Bitmap smile = mSmilesHelper.getImage(smileNames.get(i), true);
            if (smile == null) {
                continue;
            }
            ImageView smileView = new ImageView(mContext);
            smileView.setScaleType(ImageView.ScaleType.CENTER);
            smileView.setImageBitmap(smile);
            smileView.setClickable(true);
            smileView.setAdjustViewBounds(true);
            smileView.setTag(mSmilesHelper.getSmileSymbol(smileNames.get(i)));

            smileView.setPadding(mPadding, mPadding, mPadding, mPadding);
            // Returning false lets the touch go on to normal click handling, so the click listener
            // still fires after the highlight.
            smileView.setOnTouchListener((v, event) -> {
                // Highlight the touched smile
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(mTouchColor);
                } else if ((event.getAction() == MotionEvent.ACTION_UP) ||
                    (event.getAction() == MotionEvent.ACTION_OUTSIDE) ||
                    (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }

                return false;
            });
            smileView.setOnClickListener(mOnSmileClickListener);

            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT);

            lp.gravity = Gravity.CENTER;

            // Seven in a row on landscape
            final int spanCount = (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ? 7 : itemsInRow;

            // The row index is i / spanCount: in portrait (5) i = 12 goes to the third row, in
            // landscape (7) to the second.
            currRow = rows[i / spanCount];

            currRow.addView(smileView, lp);

        }

        // Stretching all columns spreads the cells evenly across the page width.
        table.setStretchAllColumns(true);
        collection.addView(result);

        return result;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // Always exactly one page.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same.
        return view == object;
    }

}
