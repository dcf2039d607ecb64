/*
 * When a dialog is dismissed, by any means, closes whatever rows are swiped open in the list
 * activity's swipe list view.
 */
package unnamed;

import android.content.DialogInterface;

import com.dalritor.oilwear.ListActivity;

public class ClosedItemsDismissListener implements DialogInterface.OnDismissListener {

	final ListActivity listActivity;

	public ClosedItemsDismissListener(ListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		listActivity.listView.closeOpenedItems();
	}
	
}
