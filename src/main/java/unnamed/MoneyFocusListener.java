/*
 * Tracks focus on the money field. Gaining focus makes it the input target and attaches
 * activity.moneyTextWatcher. Losing focus clears the target and detaches the watcher, so the
 * watcher sees only edits made while the field is focused.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dalritor.oilwear.EditActivity;

public class MoneyFocusListener implements View.OnFocusChangeListener {
	final EditActivity activity;

	public MoneyFocusListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v instanceof EditText) {
				activity.currentFieldView = (EditText) v;
				activity.currentField = InputField.MONEY;
				activity.moneyEdit.addTextChangedListener(activity.moneyTextWatcher);
			}
		} else {
			activity.currentFieldView = null;
			activity.moneyEdit.removeTextChangedListener(activity.moneyTextWatcher);
		}
	}
}
