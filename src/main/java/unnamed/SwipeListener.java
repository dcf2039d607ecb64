/*
 * Reacts to swipes on the record list. While a row moves, its back panel turns green with the edit
 * hint for a right swipe and red with the remove hint for a left swipe. A full right swipe opens
 * EditActivity for that record; a full left swipe shows the delete dialog. onStartOpen must load
 * the row's back views into listActivity before the panel methods run.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.android.swipelistview.BaseSwipeListViewListener;
import com.dalritor.oilwear.EditActivity;
import com.dalritor.oilwear.ListActivity;
import com.dalritor.oilwear.R;

public class SwipeListener extends BaseSwipeListViewListener {

	final ListActivity listActivity;

	public SwipeListener(ListActivity listActivity) {
		super();
		this.listActivity = listActivity;
	}

	private void showEditPanel() {
		listActivity.swipeContainer.setBackgroundColor(Color.parseColor("#99CC00"));
		listActivity.leftToRemoveView.setVisibility(View.INVISIBLE);
		listActivity.rightToEditView.setVisibility(View.VISIBLE);
	}

	private void showDeletePanel() {
		listActivity.swipeContainer.setBackgroundColor(Color.parseColor("#FF4444"));
		listActivity.leftToRemoveView.setVisibility(View.VISIBLE);
		listActivity.rightToEditView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClickBackView(int position) {
	}

	@Override
	public void onClickFrontView(int position) {
	}

	@Override
	public void onClosed(int position, boolean fromRight) {
		// Set true in onOpened and false here, tracking whether any row is swiped open.
		listActivity.hasOpenedItems = false;
	}

	@Override
	public void onDismiss(int[] reverseSortedPositions) {
		// Removes the entry at selectedPosition recorded in onOpened. The database row was already
		// deleted before dismiss was called.
		listActivity.details.remove(listActivity.selectedPosition.intValue());
		listActivity.oilWearAdapter.notifyDataSetChanged();
	}

	@Override
	public void onListChanged() {

	}

	@Override
	public void onMove(int position, float x) {
		// A positive x means dragging right, shown as edit; zero or a leftward drag shows delete.
		if (x > 0) {
			showEditPanel();
		} else {
			showDeletePanel();
		}
	}

	@Override
	public void onOpened(int position, boolean toRight) {

		// Recorded before acting, so DeleteConfirmListener and onDismiss work on this row.
		listActivity.selectedPosition = position;

		if (toRight) {
			showEditPanel();
			// 进入编辑页面
			Intent intent = new Intent(listActivity, EditActivity.class);
			// EditActivity receives the record's id under the "oilWearId" extra.
			intent.putExtra("oilWearId", listActivity.details.get(position).getId());
			listActivity.startActivity(intent);
		} else {
			showDeletePanel();
			listActivity.deleteDialog.show();
		}

		listActivity.hasOpenedItems = true;
	}

	@Override
	public void onStartClose(int position, boolean right) {
	}

	@Override
	public void onStartOpen(int position, int action, boolean right) {
		// Converts the adapter position to an index among the visible children. This is null if
		// the row is offscreen, which leaves the earlier back views in place.
		View v = listActivity.listView.getChildAt(position - listActivity.listView.getFirstVisiblePosition());
		if (v != null) {
			listActivity.swipeContainer = (LinearLayout) v.findViewById(R.id.oilWearListBack);
			listActivity.leftToRemoveView = (TextView) v.findViewById(R.id.txtLeftToRemove);
			listActivity.rightToEditView = (TextView) v.findViewById(R.id.txtRightToEdit);
			if (right) {
				showEditPanel();
			} else {
				showDeletePanel();
			}
		}
	}
}
