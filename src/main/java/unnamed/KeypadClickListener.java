/*
 * Applies an on-screen keypad key to the focused edit field at its cursor. A key whose text parses
 * as an integer, or is ".", is inserted and replaces any selection. Any other key, such as "←",
 * deletes the selection or the character before the cursor.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.dalritor.oilwear.EditActivity;

public class KeypadClickListener implements View.OnClickListener {
	final EditActivity activity;

	public KeypadClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentFieldView == null || !(v instanceof TextView))
			return;
		TextView clickedView = (TextView) v;
		String value = clickedView.getText().toString();
		int start = activity.currentFieldView.getSelectionStart();
		int end = activity.currentFieldView.getSelectionEnd();
		Editable strEditable = activity.currentFieldView.getEditableText();
		// check value
		boolean isNumber;
		try {
			Integer.parseInt(value);
			isNumber = true;
		} catch (NumberFormatException nfEx) {
			if ("←".equals(value)) {
				isNumber = false;
			} else if (".".equals(value)) {
				isNumber = true;
			} else {
				isNumber = false;
			}
		}
		// start input
		if (isNumber) {
			// value
			if (end > start) {
				strEditable.delete(start, end);
			}
			// A negative or end-of-text cursor appends, e.g. with text "12" and the cursor at 2,
			// pressing 3 gives "123".
			if (start < 0 || start >= strEditable.length()) {
				strEditable.append(value);// append at the end
			} else {
				strEditable.insert(start, value);
			}
		} else {
			// delete
			if (end > start) {
				strEditable.delete(start, end);
			} else if (start > 0) {
				strEditable.delete(start - 1, start);
			}
		}
	}

}
