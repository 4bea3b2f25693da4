/*
 * Lets a RecyclerView give context-menu info for a long-pressed row. When a child asks for its
 * context menu, the row's adapter position and item id are stored in a RecyclerContextMenuInfo.
 * The framework then reads that info back through getContextMenuInfo while it builds the menu, so
 * the info must be stored before the super call.
 */
package sk.evlenex.sellevia.roomcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {
	private RecyclerContextMenuInfo mContextMenuInfo;
	
	public ContextMenuRecyclerView(Context context) {
		super(context);
	}
	
	public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ContextMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return mContextMenuInfo;
	}
	
	@Override
	public boolean showContextMenuForChild(View originalView) {
		final int position = getChildAdapterPosition(originalView);
		// A child with no adapter position gives a negative value, and then no menu is shown.
		if (position >= 0) {
			final long id = getAdapter().getItemId(position);
			mContextMenuInfo = new RecyclerContextMenuInfo(position, id);
			return super.showContextMenuForChild(originalView);
		}
		return false;
	}
	
	public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {
		public RecyclerContextMenuInfo(int position, long id) {
			this.position = position;
			this.id = id;
		}
		
		public final int position;
		public final long id;
	}
}
