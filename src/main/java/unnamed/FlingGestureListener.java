/*
 * Turns horizontal flings on the main screen into paging through a window of months that begins at
 * mainActivity.startCalendar. Each move is checked against the first or last record's month, then
 * the month labels are rewritten and MainActivity.refresh runs. mainActivity.records must hold at
 * least one record.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.dalritor.oilwear.MainActivity;

import java.util.Calendar;

public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	final MainActivity mainActivity;

	public FlingGestureListener(MainActivity mainActivity) {
		super();
		this.mainActivity = mainActivity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Calendar lastRecordCalendar;
		Calendar firstRecordCalendar;
		// A rightward drag of over 120 pixels pages back, a leftward one pages forward, and a
		// shorter one changes nothing.
		if (e2.getX() - e1.getX() > 120) {
			// 当前显示的最前的一条范围外的记录是否存在
			firstRecordCalendar = Calendar.getInstance();
			firstRecordCalendar.setTime(mainActivity.records.get(0).getDate());
			if (MainActivity.compareMonths(mainActivity, mainActivity.startCalendar, firstRecordCalendar) <= 0) {
				Toast.makeText(mainActivity, "已到最前", Toast.LENGTH_SHORT).show();
			} else {
				// Moves back monthSpan+1 months, e.g. a June start with monthSpan 3 becomes
				// February.
				mainActivity.startCalendar.add(Calendar.MONTH, mainActivity.monthSpan * -1 - 1);
				int nStartMonth = 1 + mainActivity.startCalendar.get(Calendar.MONTH);
				// 设置当前显示时间范围
				mainActivity.currMonthStartView.setText(String.valueOf(nStartMonth));
				// The end label is monthSpan months after the start and wraps past December: start
				// 11 with monthSpan 3 gives (11+3-1)%12+1 = 2.
				mainActivity.currMonthEndView.setText(String.valueOf((nStartMonth + mainActivity.monthSpan - 1) % 12 + 1));

				MainActivity.refresh(mainActivity);
			}
			// show previous page
		} else if (e2.getX() - e1.getX() < -120) {
			// 当前显示的最后的一条范围外的记录是否存在
			lastRecordCalendar = Calendar.getInstance();
			lastRecordCalendar.setTime(mainActivity.records.get(mainActivity.records.size() - 1).getDate());
			// The window ends monthSpan months after its start, and paging forward stops once that
			// end reaches the last record's month.
			Calendar rangeEndCalendar = (Calendar) mainActivity.startCalendar.clone();
			rangeEndCalendar.add(Calendar.MONTH, mainActivity.monthSpan);
			if (MainActivity.compareMonths(mainActivity, rangeEndCalendar, lastRecordCalendar) >= 0) {
				Toast.makeText(mainActivity, "已到最后", Toast.LENGTH_SHORT).show();
			} else {
				// The new window begins in the month after the old window's end.
				mainActivity.startCalendar.add(Calendar.MONTH, mainActivity.monthSpan + 1);

				int nStartMonth = 1 + mainActivity.startCalendar.get(Calendar.MONTH);
				// 设置当前显示时间范围
				mainActivity.currMonthStartView.setText(String.valueOf(nStartMonth));
				mainActivity.currMonthEndView.setText(String.valueOf((nStartMonth + mainActivity.monthSpan - 1) % 12 + 1));

				MainActivity.refresh(mainActivity);
			}
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}

}
