/*
 * Stand-in for the date slider library's container view (th.in.fingertip.dateslider), which no
 * registry here serves: hands on to Android's own DatePicker, keeping the time of day it was given.
 */
package th.in.fingertip.dateslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

import java.util.Calendar;

public class SliderContainer extends DatePicker {
	private Calendar time = Calendar.getInstance();

	public SliderContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTime(Calendar time) {
		this.time = (Calendar) time.clone();
		updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DATE));
	}

	/**
	 * The chosen date, at the time of day last given to setTime.
	 */
	public Calendar getTime() {
		Calendar chosen = (Calendar) time.clone();
		chosen.set(getYear(), getMonth(), getDayOfMonth());
		return chosen;
	}

	public void setMaxTime(Calendar maxTime) {
		setMaxDate(maxTime.getTimeInMillis());
	}
}
