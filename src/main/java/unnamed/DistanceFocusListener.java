/*
 * Tracks focus on the distance field: gaining focus makes it the target of keypad input and repeat
 * stepping, and losing focus clears that target so those handlers leave fields alone.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dalritor.oilwear.EditActivity;

public class DistanceFocusListener implements View.OnFocusChangeListener {

	final EditActivity activity;

	public DistanceFocusListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (view instanceof EditText) {
				activity.currentFieldView = (EditText) view;
				activity.currentField = InputField.DISTANCE;
			}
		} else {
			activity.currentFieldView = null;
		}
	}
}
