package com.dalritor.oilwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashboardTest extends AppTestCase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheZeroStateOnAnEmptyDatabase() throws Exception {
		Activity activity = Start.launch();
		assertTrue(activity instanceof MainActivity);
		for (int id : new int[] { R.id.txtTotalDistance, R.id.txtTotalMoney, R.id.txtTotalOilAmount,
				R.id.txtAvgeOilWear, R.id.txtAvgeMoneyPerKm, R.id.txtAvgeKmPerL }) {
			assertEquals("0", text(activity, id));
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.noOilWearLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.chart).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.monthLayout).getVisibility());
	}

	@Test
	public void menuOpensEachScreen() throws Exception {
		assertTrue(openFromMenu(0) instanceof EditActivity);
		assertTrue(openFromMenu(1) instanceof ListActivity);
		assertTrue(openFromMenu(2) instanceof AboutActivity);
	}

	@Test
	public void aboutSaysWhatTheAppIs() throws Exception {
		ArrayList<View> found = new ArrayList<View>();
		openFromMenu(2).getWindow().getDecorView().findViewsWithText(found, "记录每次加油", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}

	@Test
	public void figuresSumAllButTheLastRecordOverTheDistanceRun() throws Exception {
		record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		record(monthsAgo(1, 20), 1500, 320, 8, 40);
		record(monthsAgo(0, 1), 2000, 100, 8, 12.5);
		Activity activity = Start.launch();
		assertEquals("1000", text(activity, R.id.txtTotalDistance));
		assertEquals("620", text(activity, R.id.txtTotalMoney));
		assertEquals("80", text(activity, R.id.txtTotalOilAmount));
		assertEquals("8.0", text(activity, R.id.txtAvgeOilWear));
		assertEquals("0.6", text(activity, R.id.txtAvgeMoneyPerKm));
		assertEquals("12.5", text(activity, R.id.txtAvgeKmPerL));
	}

	@Test
	public void chartDrawsTheWindowEndingThisMonth() throws Exception {
		record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		record(monthsAgo(1, 20), 1500, 320, 8, 50);
		Date last = monthsAgo(0, 1);
		record(last, 2000, 100, 8, 12.5);
		Activity activity = Start.launch();
		assertEquals(View.GONE, activity.findViewById(R.id.noOilWearLayout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.monthLayout).getVisibility());
		assertEquals(monthLabel(2), text(activity, R.id.txtCurrMonthStart));
		assertEquals(monthLabel(0), text(activity, R.id.txtCurrMonthEnd));
		View chart = activity.findViewById(R.id.chart);
		assertEquals(View.VISIBLE, chart.getVisibility());
		List<String> texts = drawnTexts(chart);
		assertEquals(Arrays.asList("8.0", "10.0"), texts.subList(0, 2));
		assertTrue(texts.contains(new SimpleDateFormat("M月d日").format(last)));
	}

	/** The month, 1 to 12, that lies this many months back. */
	private static String monthLabel(int monthsBack) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(monthsAgo(monthsBack, 1));
		return String.valueOf(cal.get(Calendar.MONTH) + 1);
	}

	@Test
	public void flingPagesTheWindowUntilEitherEnd() throws Exception {
		record(monthsAgo(5, 10), 1000, 300, 7.5, 30);
		record(monthsAgo(4, 10), 1500, 300, 7.5, 40);
		record(monthsAgo(1, 10), 2000, 300, 7.5, 50);
		record(monthsAgo(0, 1), 2500, 300, 7.5, 50);
		Activity activity = Start.launch();
		View chart = activity.findViewById(R.id.chart);

		drag(chart, 300, 20, 100);
		assertEquals("已到最后", toast());
		assertEquals(monthLabel(2), text(activity, R.id.txtCurrMonthStart));

		drag(chart, 20, 300, 100);
		assertEquals(monthLabel(5), text(activity, R.id.txtCurrMonthStart));
		assertEquals(monthLabel(3), text(activity, R.id.txtCurrMonthEnd));
		List<String> texts = drawnTexts(chart);
		assertTrue(texts.contains("6.0"));
		assertFalse(texts.contains("8.0"));

		drag(chart, 20, 300, 100);
		assertEquals("已到最前", toast());
		assertEquals(monthLabel(5), text(activity, R.id.txtCurrMonthStart));
	}
}
