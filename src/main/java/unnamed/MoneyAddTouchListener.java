/*
 * Focuses the money field first, so its focus listener makes it the step target. Then it sets
 * adding mode and returns EditActivity.onRepeatTouch's result for the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.oilwear.EditActivity;

public class MoneyAddTouchListener implements View.OnTouchListener{
	final EditActivity activity;
	
  public MoneyAddTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.moneyEdit.requestFocus();
    activity.subtracting = false;
    return EditActivity.onRepeatTouch(activity, event);
  }
}
