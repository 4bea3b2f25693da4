/*
 * Adds gaps around grid items: a fixed right gap and a bottom gap of spacing on every item, a top
 * gap of spacing except at positions 0 and 1, and a fixed left gap on the first column. The column
 * is position modulo spanCount, so with spanCount 2, position 5 is column 1 and gets no left gap.
 */
package sk.evlenex.sellevia.roomcore.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CreateRoomGridItemSpaceDecorator extends RecyclerView.ItemDecoration {
	
	private int spanCount;
	private int spacing;
	private boolean includeEdge;
	
	public CreateRoomGridItemSpaceDecorator(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
		int position = parent.getChildLayoutPosition(view);
		int column = position % spanCount; // item column
		
		outRect.right = 50;
		outRect.bottom = spacing;
		if(position <= 1){
			outRect.top = 0;
		}
		else{
			outRect.top = spacing;
		}
		
		if (column == 0) {
			outRect.left = 50;
		}
	}
}
