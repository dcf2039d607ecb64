/*
 * Click handler for a dialog button that only cancels the dialog; the stored list activity is not
 * used in onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.dalritor.oilwear.ListActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener{

	final ListActivity listActivity;

	public CancelDialogListener(ListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
