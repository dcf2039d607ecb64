package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.oilwear.EditActivity;

public class OilAmountSubtractTouchListener implements View.OnTouchListener{
	final EditActivity activity;
	
	public OilAmountSubtractTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
  public boolean onTouch(View v, MotionEvent event) {
    // Focus first so steps target the oil amount field; subtracting=true makes each step subtract,
    // floored at zero.
    activity.oilAmountEdit.requestFocus();
    activity.subtracting = true;
    return EditActivity.onRepeatTouch(activity, event);
  }
}
