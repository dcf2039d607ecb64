/*
 * Shows a fuel-consumption dashboard over the records stored in the database. Each time the screen
 * resumes, refreshViews reloads every record in date order into the shared records list, then
 * updateSummary computes totals and averages and updateChart plots consumption between consecutive
 * records. The chart shows a window of months starting at startCalendar, and other classes can
 * move that window and redraw through the public fields and the static compareMonths and refresh
 * methods. The options menu opens the edit, list and about screens.
 */
package com.dalritor.oilwear;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dalritor.oilwear.dao.DBHelper;
import com.dalritor.oilwear.dao.OilWearDetail;
import com.svenkapudija.fancychart.FancyChart;
import com.svenkapudija.fancychart.data.ChartData;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateUtils;
import unnamed.FlingGestureListener;
import unnamed.FuelCalculator;
import unnamed.MainTouchListener;

public class MainActivity extends SherlockActivity {

	/**
	 * Sorted by date ascending after loadRecords; every calculation pairs each record with the one
	 * before it.
	 */
	public List<OilWearDetail> records = null;
	DBHelper dbHelper;
	/**
	 * Formats values with exactly one decimal, e.g. 6.875 becomes "6.9".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.0");

	TextView totalDistanceView;
	TextView totalMoneyView;
	TextView totalOilAmountView;

	TextView avgOilWearView;
	TextView avgMoneyPerKmView;
	TextView avgKmPerLView;
	
	FancyChart chart;
	LinearLayout noOilWearLayout;
	LinearLayout monthLayout;
	
	public TextView currMonthStartView;
	public TextView currMonthEndView;
	
	/**
	 * Window width in months: 2 in portrait and 5 in landscape, set on every chart update.
	 */
	public int monthSpan;
	/**
	 * Set on the first chart draw and public so code outside this class can shift the window; it
	 * is reset only when the activity is recreated.
	 */
	public Calendar startCalendar;
	
	public GestureDetector gestureDetector;

	/**
	 * Static bridges like this one and refresh let other classes reach the private methods.
	 */
	public static int compareMonths(MainActivity mainActivity, Calendar cal1, Calendar cal2) {
		return mainActivity.compareMonths(cal1, cal2);
	}

	private void setupListeners() {
		gestureDetector = new GestureDetector(this, new FlingGestureListener(this));
		chart.setOnTouchListener(new MainTouchListener(this));
	}
	
	// Compares two calendars by year and month only: -1, 0 or 1
	private int compareMonths(Calendar cal1, Calendar cal2) {
		int year1 = cal1.get(Calendar.YEAR);
		int month1 = cal1.get(Calendar.MONTH);
		int year2 = cal2.get(Calendar.YEAR);
		int month2 = cal2.get(Calendar.MONTH);
		if (year1 < year2)
			return -1;
		if (year1 > year2)
			return 1;
		if (month1 < month2)
			return -1;
		if (month1 > month2)
			return 1;
		return 0;
	}
	
	private void initDatabase() {
		dbHelper = OpenHelperManager.getHelper(this, DBHelper.class);
		records = new ArrayList<OilWearDetail>();
	}

	private void bindViews() {
		totalDistanceView = (TextView) findViewById(R.id.txtTotalDistance);
		totalMoneyView = (TextView) findViewById(R.id.txtTotalMoney);
		totalOilAmountView = (TextView) findViewById(R.id.txtTotalOilAmount);
		avgOilWearView = (TextView) findViewById(R.id.txtAvgeOilWear);
		avgMoneyPerKmView = (TextView) findViewById(R.id.txtAvgeMoneyPerKm);
		avgKmPerLView = (TextView) findViewById(R.id.txtAvgeKmPerL);
		
		chart = (FancyChart)this.findViewById(R.id.chart);
		noOilWearLayout = (LinearLayout) findViewById(R.id.noOilWearLayout);
		monthLayout = (LinearLayout) findViewById(R.id.monthLayout);
		
		currMonthStartView = (TextView)findViewById(R.id.txtCurrMonthStart);
		currMonthEndView = (TextView)findViewById(R.id.txtCurrMonthEnd);
	}

	private void refreshViews() {
		loadRecords();
		updateSummary();
		updateChart();
	}
	
	private void updateChart() {
		chart.clearValues();
		// A consumption value needs two records, so fewer than two shows the empty layout instead
		// of the chart.
		if(records == null || records.size() <= 1) {
			noOilWearLayout.setVisibility(View.VISIBLE);
			monthLayout.setVisibility(View.GONE);
			chart.setVisibility(View.GONE);
			return;
		}
		noOilWearLayout.setVisibility(View.GONE);
		monthLayout.setVisibility(View.VISIBLE);
		chart.setVisibility(View.VISIBLE);

		monthSpan = 2;
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape, (2 + 1) * 2 - 1 gives 5 months.
			monthSpan = (monthSpan + 1) * 2 - 1;
		}
		
		// The first draw ends the window at this month; after that it stays where a fling put it.
		if (startCalendar == null) {
			startCalendar = Calendar.getInstance();
			startCalendar.add(Calendar.MONTH, -1 * monthSpan);
			startCalendar.set(Calendar.DATE, 1);
			startCalendar.set(Calendar.HOUR, 0);
			startCalendar.set(Calendar.MINUTE, 0);
			startCalendar.set(Calendar.SECOND, 0);
		}

		int startMonth = startCalendar.get(Calendar.MONTH) + 1;
		currMonthStartView.setText(String.valueOf(startMonth));
		// The end label is the month monthSpan months after the start, wrapping past December. For
		// example, start month 11 with span 2 gives (11 + 2 - 1) % 12 + 1 = 1.
		currMonthEndView.setText(String.valueOf((startMonth + monthSpan - 1) % 12 + 1));

		ChartData chartData = new ChartData("#FFBB33");
		Double maxValue = 0D;
		Calendar prevDate = null;
		int cumsumDays = 0;
		
		for(int i = 1; i < records.size(); i++) {
			OilWearDetail lastDetail = records.get(i - 1);
			OilWearDetail currentDetail = records.get(i);

			Calendar currentDate = Calendar.getInstance();
			currentDate.setTime(currentDetail.getDate());

			Calendar limitDate = (Calendar) startCalendar.clone();
			// Records are plotted from the start month through the month monthSpan later,
			// inclusive; the loop stops at the first record beyond that.
			limitDate.add(Calendar.MONTH, monthSpan);
			if(compareMonths(currentDate, limitDate) > 0)
				break;
			
			Double oilWear = FuelCalculator.calculateConsumption(lastDetail, currentDetail);
			// The maximum also covers records before the window, because this runs before the
			// start-month check.
			maxValue = oilWear > maxValue ? oilWear : maxValue;
			if (compareMonths(currentDate, startCalendar) >= 0) {
				// prevDate stays null only when the very first pair already falls in the window.
				// Otherwise, earlier records have set it, and the first plotted x is the number of
				// days since the preceding record.
				if (prevDate == null ) {
					String xLabel = (currentDate.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)) ? DateUtils.formatDate(currentDetail.getDate(), "M月d日") : DateUtils.formatChineseDate(currentDetail.getDate());
					chartData.addPoint(0, oilWear, decimalFormat.format(oilWear), xLabel);
					chartData.addXValue(0D, xLabel);
				} else {
					int daysBetween = DateUtils.daysBetween(prevDate.getTime(), currentDetail.getDate());
					// X positions are cumulative day offsets, so points are spaced by the real
					// gaps between fill-ups.
					cumsumDays += daysBetween;
					String xLabel = (prevDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) 
							? DateUtils.formatDate(currentDetail.getDate(), "d日") 
							: DateUtils.formatDate(currentDetail.getDate(), "M月d日");
					chartData.addPoint(cumsumDays, oilWear, decimalFormat.format(oilWear), xLabel);
					chartData.addXValue(cumsumDays, xLabel);
				}
			}
			prevDate = currentDate;
		}
		chart.addData(chartData, maxValue);
		chart.postInvalidate();
	}

	private void updateSummary() {
		if(records == null || records.size() <= 1) {
			totalDistanceView.setText("0");
			avgOilWearView.setText("0");
			avgMoneyPerKmView.setText("0");
			avgKmPerLView.setText("0");
			totalMoneyView.setText("0");
			totalOilAmountView.setText("0");
			return;
		}
		
		Double totalMoney = 0D;
		Double totalOilAmount = 0D;
		// The last record is left out of the sums because it only closes the distance span.
		for(int i = 0; i < records.size()-1; i++) {
			OilWearDetail detail = records.get(i);
			totalMoney += detail.getMoney();
			totalOilAmount += detail.getOilAmount();
		}
		if (totalMoney < 0.0)
			totalMoney = 0D;
		if (totalOilAmount < 0.0)
			totalOilAmount = 0D;
		totalMoneyView.setText(String.valueOf(totalMoney.intValue()));
		totalOilAmountView.setText(String.valueOf(totalOilAmount.intValue()));

		// Distance is the difference between the last and first odometer readings, so the readings
		// must be cumulative.
		Double totalDistance = records.get(records.size() - 1).getDistance() - records.get(0).getDistance();
		if (totalDistance < 0.0)
			totalDistance = 0D;
		totalDistanceView.setText(String.valueOf(totalDistance.intValue()));

		Double avgOilWear = 0D;
		Double avgMoneyPerKm = 0D;
		Double avgKmPerL = 0D;
		
		try {
			// Example: readings 1000, 1400 and 1800 with 30 and 25 of fuel in the first two
			// records give 55 / 800 * 100 = 6.875, shown as "6.9", and 800 / 55 shown as "14.5".
			// Double division by zero yields Infinity or NaN rather than an exception, so the zero
			// checks below are what reset those cases.
			avgOilWear = totalOilAmount / totalDistance * 100;
		} catch(Exception ex) {
		}
			
		try {
			avgMoneyPerKm = totalMoney / totalDistance;
		} catch(Exception ex) {
		}
			
		try {
			avgKmPerL = totalDistance / totalOilAmount;
		} catch(Exception ex) {
		}
		
		if(totalDistance == 0) {
			avgOilWear = 0D;
			avgMoneyPerKm = 0D;
		}
		if(totalOilAmount == 0) {
			avgKmPerL = 0D;
		}

		avgOilWearView.setText(decimalFormat.format(avgOilWear));
		avgMoneyPerKmView.setText(decimalFormat.format(avgMoneyPerKm));
		avgKmPerLView.setText(decimalFormat.format(avgKmPerL));
	}

	private void loadRecords() {
		try {
			Dao<OilWearDetail, Integer> dao = dbHelper.getDao();
			QueryBuilder<OilWearDetail, Integer> qb = dao.queryBuilder();
			qb.orderBy("date", true);
			// Clearing happens before the query, so if the query fails the list stays empty and
			// both views show the empty state.
			records.clear();
			records.addAll(dao.query(qb.prepare()));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		
		setContentView(R.layout.activity_main);
		
		// Views are bound first because setupListeners attaches a listener to the chart; the
		// helper is ready before onResume loads records.
		bindViews();
		initDatabase();
		setupListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 2 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "加油")
				.setIcon(R.drawable.content_new)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(0, 1, 1, "历史")
				.setIcon(R.drawable.collections_view_as_list)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(0, 2, 2, "关于")
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			startActivity(new Intent(this, EditActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, ListActivity.class));
			break;
		case 2:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}	


	@Override
	protected void onResume() {
		// Refreshing here, rather than in onCreate, picks up records changed while another screen
		// was in front.
		refreshViews();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the getHelper call in initDatabase.
		OpenHelperManager.releaseHelper();
	}

	public static void refresh(MainActivity mainActivity) {
		mainActivity.refreshViews();
	}
	
}
