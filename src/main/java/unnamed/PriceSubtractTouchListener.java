package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.oilwear.EditActivity;

public class PriceSubtractTouchListener implements View.OnTouchListener{
	final EditActivity activity;

	public PriceSubtractTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
  public boolean onTouch(View v, MotionEvent event) {
    // Focus first so steps target the price field; subtracting=true makes each step subtract,
    // floored at zero.
    activity.priceEdit.requestFocus();
    activity.subtracting = true;
    return EditActivity.onRepeatTouch(activity, event);
  }
}
