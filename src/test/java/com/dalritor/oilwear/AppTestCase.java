package com.dalritor.oilwear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.dalritor.oilwear.dao.DBHelper;
import com.dalritor.oilwear.dao.OilWearDetail;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shared setup for the app's tests: a fresh database helper per test, records stored through the
 * app's own DBHelper, and a user's touches, menu choices and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void freshHelper() {
		// ORMLite keeps its helper in a static, which outlives each test's database.
		OpenHelperManager.setHelper(null);
	}

	static Dao<OilWearDetail, Integer> dao() throws Exception {
		return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DBHelper.class).getDao();
	}

	/** A date this many months back, on the given day of that month. */
	static Date monthsAgo(int months, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.MONTH, -months);
		cal.set(Calendar.DATE, day);
		return cal.getTime();
	}

	static OilWearDetail record(Date date, double distance, double money, double price, double oilAmount)
			throws Exception {
		OilWearDetail detail = new OilWearDetail();
		detail.setDate(date);
		detail.setDistance(distance);
		detail.setMoney(money);
		detail.setPrice(price);
		detail.setOilAmount(oilAmount);
		dao().create(detail);
		return detail;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses an item of the activity's options menu, as a tap on it in the action bar does. */
	static void select(Activity activity, int itemId) {
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
		idle();
	}

	/** The activity that this one started last, launched from its intent. */
	static Activity follow(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** The screen that the dashboard's menu item opens. */
	static Activity openFromMenu(int itemId) throws Exception {
		Activity main = Start.launch();
		select(main, itemId);
		return follow(main);
	}

	/** A drag from (x1, y) to (x2, y) over 40 ms, as a finger makes it. */
	static void drag(View view, float x1, float x2, float y) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, x2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x2, y, 0));
		idle();
	}

	/** The texts that the view draws. */
	static List<String> drawnTexts(View view) {
		final List<String> texts = new ArrayList<String>();
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}
}
