package sk.evlenex.sellevia.roomcore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableTopLeftTextView extends AppCompatTextView {
	
	public DrawableTopLeftTextView(Context context) {
		super(context);
	}
	
	public DrawableTopLeftTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DrawableTopLeftTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Bounds are set before super draws the drawables, so they take effect on this pass.
		int centerlinedrawable;
		
		centerlinedrawable = (this.getHeight() / 2);
		Rect bounds = new Rect();
		this.getLineBounds(0, bounds);
		// shift the drawables up so they line up with the first line of text
		centerlinedrawable = (bounds.bottom - bounds.top + 1) / 2 - centerlinedrawable;
		
		// getCompoundDrawables returns left, top, right and bottom. Only the left (0) and right
		// (2) drawables are moved.
		Drawable[] dr = this.getCompoundDrawables();
		Drawable d = dr[0];
		if (d != null) {
			d.setBounds(0, centerlinedrawable, d.getIntrinsicWidth(), d.getIntrinsicHeight() + centerlinedrawable);
		}
		
		d = dr[2];
		if (d != null) {
			d.setBounds(0, centerlinedrawable, d.getIntrinsicWidth(), d.getIntrinsicHeight() + centerlinedrawable);
		}
		super.onDraw(canvas);
	}
}
