package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalritor.oilwear.EditActivity;

/**
 * Carried by the oil amount field while focused: each edit recalculates the money.
 */
public class OilTextWatcher implements TextWatcher {
	final EditActivity activity;

	public OilTextWatcher(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		EditActivity.fillMoney(activity);
	}
}
