package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalritor.oilwear.EditActivity;

/**
 * Carried by the money and price fields while focused: each edit recalculates the oil amount.
 */
public class MoneyTextWatcher implements TextWatcher {
	final EditActivity activity;

	public MoneyTextWatcher(EditActivity activity) {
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
		EditActivity.fillOilAmount(activity);
	}
}
