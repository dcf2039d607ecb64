package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.oilwear.EditActivity;

public class DistanceSubtractTouchListener implements View.OnTouchListener{
	final EditActivity activity;

	public DistanceSubtractTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
  public boolean onTouch(View v, MotionEvent event) {
    // Focus first so steps target the distance field; subtracting=true makes each step subtract,
    // floored at zero.
    activity.distanceEdit.requestFocus();
    activity.subtracting = true;
    return EditActivity.onRepeatTouch(activity, event);
  }
}
