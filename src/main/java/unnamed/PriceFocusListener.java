/*
 * Tracks focus on the price field. Gaining focus makes it the input target and attaches
 * activity.moneyTextWatcher, the same watcher the money field uses. Losing focus clears the target
 * and detaches that watcher.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dalritor.oilwear.EditActivity;

public class PriceFocusListener implements View.OnFocusChangeListener {
	final EditActivity activity;

	public PriceFocusListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v instanceof EditText) {
				activity.currentFieldView = (EditText) v;
				activity.currentField = InputField.PRICE;
				activity.priceEdit.addTextChangedListener(activity.moneyTextWatcher);
			}
		} else {
			activity.currentFieldView = null;
			activity.priceEdit.removeTextChangedListener(activity.moneyTextWatcher);
		}
	}
}
