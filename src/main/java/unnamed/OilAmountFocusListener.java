/*
 * Tracks focus on the oil amount field. Gaining focus makes it the input target and attaches
 * activity.oilTextWatcher. Losing focus clears the target and detaches the watcher, so the watcher
 * sees only edits made while the field is focused.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dalritor.oilwear.EditActivity;

public class OilAmountFocusListener implements View.OnFocusChangeListener {
	final EditActivity activity;

	public OilAmountFocusListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v instanceof EditText) {
				activity.currentFieldView = (EditText) v;
				activity.currentField = InputField.OILAMOUNT;
				activity.oilAmountEdit.addTextChangedListener(activity.oilTextWatcher);
			}
		} else {
			activity.currentFieldView = null;
			activity.oilAmountEdit.removeTextChangedListener(activity.oilTextWatcher);
		}
	}
}
