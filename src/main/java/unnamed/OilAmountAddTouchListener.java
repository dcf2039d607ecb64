package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.oilwear.EditActivity;

public class OilAmountAddTouchListener implements View.OnTouchListener{
	final EditActivity activity;
	
	public OilAmountAddTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
  public boolean onTouch(View v, MotionEvent event) {
    // Focus first so the focus listener targets the oil amount field; subtracting=false makes each
    // step add.
    activity.oilAmountEdit.requestFocus();
    activity.subtracting = false;
    return EditActivity.onRepeatTouch(activity, event);
  }
}
