package com.dalritor.oilwear;

import static org.junit.Assert.assertEquals;

import com.dalritor.oilwear.dao.DBHelper;
import com.dalritor.oilwear.dao.OilWearDetail;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.DateUtils;
import unnamed.FuelCalculator;

public class StorageAndRulesTest extends AppTestCase {

	@Test
	public void versionBumpRecreatesTheTableEmpty() throws Exception {
		assertEquals(0, dao().countOf());
		record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		DBHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DBHelper.class);
		helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
		assertEquals(0, dao().countOf());
		record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		assertEquals(1, dao().countOf());
	}

	private static OilWearDetail reading(double distance, double oilAmount) {
		OilWearDetail detail = new OilWearDetail();
		detail.setDistance(distance);
		detail.setOilAmount(oilAmount);
		return detail;
	}

	@Test
	public void consumptionIsLitresPer100KmAndZeroForEqualOrFallingReadings() {
		assertEquals(8.0, FuelCalculator.calculateConsumption(reading(1000, 40), reading(1500, 0)), 1e-9);
		assertEquals(0.0, FuelCalculator.calculateConsumption(reading(1000, 40), reading(1000, 0)), 0);
		assertEquals(0.0, FuelCalculator.calculateConsumption(reading(1000, 40), reading(900, 0)), 0);
	}

	@Test
	public void daysBetweenCountsCalendarDaysAcrossMonths() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		assertEquals(31, DateUtils.daysBetween(format.parse("2026-01-30 08:00"), format.parse("2026-03-02 08:00")));
		assertEquals(1, DateUtils.daysBetween(format.parse("2026-01-31 23:00"), format.parse("2026-02-01 01:00")));
	}

	@Test
	public void monthsCompareByYearFirstThenMonth() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		Calendar december = new GregorianCalendar(2025, Calendar.DECEMBER, 31);
		Calendar january = new GregorianCalendar(2026, Calendar.JANUARY, 1);
		assertEquals(-1, MainActivity.compareMonths(main, december, january));
		assertEquals(1, MainActivity.compareMonths(main, january, december));
		assertEquals(0, MainActivity.compareMonths(main, january, new GregorianCalendar(2026, Calendar.JANUARY, 31)));
	}
}
