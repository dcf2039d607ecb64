/*
 * Long-pressing the bound view empties whichever edit field has focus, if any; returning false
 * leaves the long click unconsumed.
 */
package unnamed;

import android.view.View;

import com.dalritor.oilwear.EditActivity;

public class ClearLongClickListener implements View.OnLongClickListener{
	final EditActivity activity;

	public ClearLongClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if (activity.currentFieldView != null) {
			activity.currentFieldView.setText("");
		}
		return false;
	}

}
