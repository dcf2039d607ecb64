/*
 * Confirming deletes the database row of the entry at listActivity.selectedPosition, then asks the
 * swipe list to dismiss that row, whose callback drops it from the in-memory list.
 */
package unnamed;

import android.content.DialogInterface;

import com.dalritor.oilwear.ListActivity;

import java.sql.SQLException;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final ListActivity listActivity;

	public DeleteConfirmListener(ListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			listActivity.dbHelper.getDao().deleteById(listActivity.details.get(listActivity.selectedPosition).getId());
			listActivity.listView.dismiss(listActivity.selectedPosition);
		} catch (SQLException ex) {
		}
	}

}
