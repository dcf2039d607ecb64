/*
 * Focuses the money field first, so its focus listener makes it the step target. Then it sets
 * subtracting mode, which CalcHandler floors at zero, and returns EditActivity.onRepeatTouch's
 * result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.oilwear.EditActivity;

public class MoneySubtractTouchListener implements View.OnTouchListener{
	final EditActivity activity;

	public MoneySubtractTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.moneyEdit.requestFocus();
    activity.subtracting = true;
    return EditActivity.onRepeatTouch(activity, event);
  }
}
