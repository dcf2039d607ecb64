/*
 * Routes every touch on the bound view to the main activity's gesture detector and reports it
 * handled only if the detector does.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.oilwear.MainActivity;

public class MainTouchListener implements View.OnTouchListener{

	final MainActivity mainActivity;

	public MainTouchListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mainActivity.gestureDetector.onTouchEvent(event);
	}
}
