/*
 * Adds or edits one fuel record. initForm fills the form from the record whose id arrives in the
 * intent or, for a new entry, from the latest stored record, leaving the distance blank. Input
 * comes from an on-screen keypad and press-and-hold plus/minus buttons; their listener and handler
 * classes receive this activity, which exposes public fields and the static entry points
 * fillMoney, fillOilAmount and onRepeatTouch to them. Money, oil amount and price are linked by
 * money = amount × price. Saving parses all four numbers, checks the chosen date and distance
 * against every other stored record, then creates or updates the row and closes the screen.
 */
package com.dalritor.oilwear;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dalritor.oilwear.dao.DBHelper;
import com.dalritor.oilwear.dao.OilWearDetail;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import th.in.fingertip.dateslider.SliderContainer;

import unnamed.CalcHandler;
import unnamed.ClearLongClickListener;
import unnamed.DistanceAddTouchListener;
import unnamed.DistanceFocusListener;
import unnamed.DistanceSubtractTouchListener;
import unnamed.InputField;
import unnamed.KeypadClickListener;
import unnamed.MoneyAddTouchListener;
import unnamed.MoneyFocusListener;
import unnamed.MoneySubtractTouchListener;
import unnamed.MoneyTextWatcher;
import unnamed.OilAmountAddTouchListener;
import unnamed.OilAmountFocusListener;
import unnamed.OilAmountSubtractTouchListener;
import unnamed.OilTextWatcher;
import unnamed.PriceAddTouchListener;
import unnamed.PriceFocusListener;
import unnamed.PriceSubtractTouchListener;
import unnamed.RefreshThread;

/**
 * 编辑新增油耗信息界面
 */
public class EditActivity extends SherlockActivity {
	/**
	 * Taken from OpenHelperManager in bindViews and released in onDestroy, so it is usable for the
	 * whole life of the screen.
	 */
	private DBHelper dbHelper;

	/**
	 * Picks the record's date; saving compares it by calendar day against stored records, and
	 * initForm caps it at the current time.
	 */
	SliderContainer dateSlider;
	public EditText distanceEdit;
	public EditText moneyEdit;
	public EditText oilAmountEdit;
	public EditText priceEdit;

	ImageButton distanceLeftButton;
	ImageButton distanceRightButton;
	ImageButton moneyLeftButton;
	ImageButton moneyRightButton;
	ImageButton priceLeftButton;
	ImageButton priceRightButton;
	ImageButton oilAmountLeftButton;
	ImageButton oilAmountRightButton;

	// 自定义键盘按键组件
	TextView key1, key2, key3, key4, key5, key6, key7, key8, key9, key0,
			backSpaceKey, dotKey;

	/**
	 * Null while adding a new record; initForm sets it when the intent carries a non-zero id, and
	 * saving then updates it instead of creating a row.
	 */
	OilWearDetail editingDetail = null;
	public InputField currentField;
	public boolean subtracting = false;
	/**
	 * Two-decimal pattern exposed to other classes; the two calculate methods build their own
	 * local format with the same pattern.
	 */
	public DecimalFormat decimalFormat = new DecimalFormat("0.00");
	public TextWatcher oilTextWatcher;
	public TextWatcher moneyTextWatcher;
	public TextView currentFieldView;
	public Handler repeatHandler;
	/**
	 * Volatile so that when the UI thread sets the field to null on release, other threads reading
	 * it see the change.
	 */
	public volatile Thread repeatThread;

	/* (non-Javadoc)
	 * @category 绑定界面控件
	 */
	private void bindViews() {
		// Fetches the helper before any query, because initForm, which runs next in onCreate,
		// reads records through it.
		dbHelper = OpenHelperManager
				.getHelper(EditActivity.this, DBHelper.class);
		dateSlider = (SliderContainer) findViewById(R.id.dateSlider);
		distanceEdit = (EditText) findViewById(R.id.txtDistance);
		moneyEdit = (EditText) findViewById(R.id.txtMoney);
		oilAmountEdit = (EditText) findViewById(R.id.txtOilAmount);
		priceEdit = (EditText) findViewById(R.id.txtPrice);

		distanceLeftButton = (ImageButton) findViewById(R.id.btnDistanceLeft);
		distanceRightButton = (ImageButton) findViewById(R.id.btnDistanceRight);
		moneyLeftButton = (ImageButton) findViewById(R.id.btnMoneyLeft);
		moneyRightButton = (ImageButton) findViewById(R.id.btnMoneyRight);
		priceLeftButton = (ImageButton) findViewById(R.id.btnPriceLeft);
		priceRightButton = (ImageButton) findViewById(R.id.btnPriceRight);
		oilAmountLeftButton = (ImageButton) findViewById(R.id.btnOilAmountLeft);
		oilAmountRightButton = (ImageButton) findViewById(R.id.btnOilAmountRight);

		key1 = (TextView) findViewById(R.id.txt1);
		key2 = (TextView) findViewById(R.id.txt2);
		key3 = (TextView) findViewById(R.id.txt3);
		key4 = (TextView) findViewById(R.id.txt4);
		key5 = (TextView) findViewById(R.id.txt5);
		key6 = (TextView) findViewById(R.id.txt6);
		key7 = (TextView) findViewById(R.id.txt7);
		key8 = (TextView) findViewById(R.id.txt8);
		key9 = (TextView) findViewById(R.id.txt9);
		key0 = (TextView) findViewById(R.id.txt0);
		backSpaceKey = (TextView) findViewById(R.id.txtBackSpace);
		dotKey = (TextView) findViewById(R.id.txtDot);

	}

	/* (non-Javadoc)
	 * @category 初始化界面
	 */
	private void initForm() {
		Intent intent = getIntent();
		// A missing extra yields the default 0, which selects new-record mode below.
		Integer oilWearId = intent.getIntExtra("oilWearId", 0);
		if (oilWearId != 0) {
			try {
				// Loads the record and copies its date and values into the form; distance is shown
				// as a whole number, so 12345.6 displays as 12345.
				editingDetail = dbHelper.getDao().queryForId(oilWearId);
				Calendar cal = Calendar.getInstance();
				cal.setTime(editingDetail.getDate());
				dateSlider.setTime(cal);
				distanceEdit.setText(String.valueOf(editingDetail.getDistance()
						.intValue()));
				moneyEdit.setText(String.valueOf(editingDetail.getMoney()));
				oilAmountEdit.setText(String.valueOf(editingDetail
						.getOilAmount()));
				priceEdit.setText(String.valueOf(editingDetail.getPrice()));
			} catch (SQLException e) {
				// Closes the form, so saving cannot add a copy of the record it failed to load.
				Toast.makeText(this, "读取失败。", Toast.LENGTH_SHORT).show();
				this.finish();
			}
		} else {
			try {
				Dao<OilWearDetail, Integer> dao = dbHelper.getDao();
				QueryBuilder<OilWearDetail, Integer> queryBuilder = dao
						.queryBuilder();
				// Newest date first, so queryForFirst returns the most recent fill-up.
				queryBuilder.orderBy("date", false);
				OilWearDetail oilWearDetail = dao
						.queryForFirst(queryBuilder.prepare());
				dateSlider.setTime(Calendar.getInstance());
				// Prefills money, amount and price from the latest fill-up, because these usually
				// repeat. The distance stays empty and its hint shows the previous odometer
				// reading instead.
				if (oilWearDetail != null) {
					distanceEdit.setText("");
					distanceEdit.setHint("上次读数:"
							+ String.valueOf(oilWearDetail.getDistance()
									.intValue()));

					moneyEdit.setText(String.valueOf(oilWearDetail.getMoney()));
					oilAmountEdit.setText(String.valueOf(oilWearDetail
							.getOilAmount()));
					priceEdit.setText(String.valueOf(oilWearDetail.getPrice()));
				} else {
					distanceEdit.setText("");
					distanceEdit.setHint("里程表读数");
					moneyEdit.setText("");
					oilAmountEdit.setText("");
					priceEdit.setText("");
				}

			} catch (SQLException e) {
			}
		}
		// Stops the slider from choosing a date later than the moment the form opened, in both
		// edit and add mode.
		dateSlider.setMaxTime(Calendar.getInstance());
	}

	/**
	 * Static entry point that lets other classes run the private oil-amount calculation on a given
	 * activity.
	 */
	public static void fillOilAmount(EditActivity activity) {
		activity.calculateOilAmount();
	}

	/**
	 * 按下时启动连续调节线程,抬起时停止
	 */
	private boolean onRepeatTouch(MotionEvent event) {
		// Pressing one of the plus/minus buttons starts a repeating adjustment thread; releasing
		// the button or cancelling the gesture clears the reference.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new RefreshThread is created only when no thread is held. ACTION_UP, or ACTION_CANCEL
			// when the finger slides away, drops the reference, so the next press builds a fresh one.
			if (repeatThread == null) {
				repeatThread = new RefreshThread(EditActivity.this);
			}
			repeatThread.start();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			repeatThread = null;
			break;
		default:
			break;
		}
		// Returns false, so the touch is not reported as consumed.
		return false;
	}

	/**
	 * Static entry point that lets the plus/minus touch listeners reach the private repeat logic.
	 */
	public static boolean onRepeatTouch(EditActivity activity,
			MotionEvent event) {
		return activity.onRepeatTouch(event);
	}

	/**
	 * Static entry point that lets other classes run the private money calculation.
	 */
	public static void fillMoney(EditActivity activity) {
		activity.calculateMoney();
	}

	private void calculateOilAmount() {
		// Oil amount = money ÷ price, rounded to two decimals; for example 225 ÷ 7.50 gives 30.00.
		// If either field is blank, the amount becomes "0". If the text does not parse, a toast
		// appears and the amount field is left unchanged.
		if ("".equals(moneyEdit.getText().toString().trim())
				|| "".equals(priceEdit.getText().toString().trim())) {
			oilAmountEdit.setText("0");
		} else {
			try {
				double money = Double.parseDouble(moneyEdit.getText().toString());
				double price = Double.parseDouble(priceEdit.getText().toString());
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				double oilAmount = money / price;
				oilAmountEdit.setText(decimalFormat.format(oilAmount));
			} catch (Exception e) {
				Toast.makeText(this, "请输入数字.", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Money = oil amount × price, formatted to two decimals. For example, 30 × 7.50 = 225.00. If
	 * the oil amount or price is blank, the money is set to "0".
	 */
	private void calculateMoney() {
		if ("".equals(oilAmountEdit.getText().toString().trim())
				|| "".equals(priceEdit.getText().toString().trim())) {
			moneyEdit.setText("0");
		} else {
			try {
				double oilAmount = Double.parseDouble(oilAmountEdit.getText()
						.toString());
				double price = Double.parseDouble(priceEdit.getText()
						.toString());
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				double money = oilAmount * price;
				moneyEdit.setText(decimalFormat.format(money));
			} catch (Exception e) {
				Toast.makeText(this, "请输入数字.", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Order matters: views and helper are bound first, initForm then fills them, and
	 * setupListeners runs last, so its cursor placement sees the text loaded by initForm.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		bindViews();

		initForm();
		setupListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the helper taken in bindViews, keeping OpenHelperManager's get/release calls
		// balanced.
		OpenHelperManager.releaseHelper();
	}

	/**
	 * 监听
	 */
	private void setupListeners() {
		// Shows the up arrow; tapping it reaches the android.R.id.home case, which closes the
		// screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Puts the cursor after any loaded distance text, so keypad input appends to it.
		distanceEdit.setSelection(distanceEdit.getText().length());

		// 隐藏软键盘,使自定义软键盘生效
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			// On API 10 and lower, a null input type stops the system keyboard from opening, so
			// the on-screen keypad is the only input.
			distanceEdit.setInputType(InputType.TYPE_NULL);
			moneyEdit.setInputType(InputType.TYPE_NULL);
			oilAmountEdit.setInputType(InputType.TYPE_NULL);
			priceEdit.setInputType(InputType.TYPE_NULL);
		} else {
			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
			// The method is looked up by reflection because it may not exist on the running
			// platform. The first name is tried, then the name Android 4.0 gave it. If both fail,
			// only the always-hidden soft-input mode set above applies.
			try {
				final Method setShowSoftInputOnFocus = EditText.class
						.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(distanceEdit, false);
				setShowSoftInputOnFocus.invoke(moneyEdit, false);
				setShowSoftInputOnFocus.invoke(oilAmountEdit, false);
				setShowSoftInputOnFocus.invoke(priceEdit, false);
			} catch (Exception e) {
				try {
					final Method setSoftInputShownOnFocus = EditText.class
							.getMethod("setSoftInputShownOnFocus", boolean.class);
					setSoftInputShownOnFocus.setAccessible(true);
					setSoftInputShownOnFocus.invoke(distanceEdit, false);
					setSoftInputShownOnFocus.invoke(moneyEdit, false);
					setSoftInputShownOnFocus.invoke(oilAmountEdit, false);
					setSoftInputShownOnFocus.invoke(priceEdit, false);
				} catch (Exception e2) {

				}
			}

		}

		// Each field gets its own focus listener, built with this activity.
		distanceEdit.setOnFocusChangeListener(new DistanceFocusListener(EditActivity.this));

		// The two text watchers are only stored in public fields here; no EditText is given them
		// in this method.
		moneyTextWatcher = new MoneyTextWatcher(EditActivity.this);

		moneyEdit.setOnFocusChangeListener(new MoneyFocusListener(EditActivity.this));

		priceEdit.setOnFocusChangeListener(new PriceFocusListener(EditActivity.this));

		oilTextWatcher = new OilTextWatcher(EditActivity.this);

		oilAmountEdit.setOnFocusChangeListener(new OilAmountFocusListener(EditActivity.this));

		repeatHandler = new CalcHandler(EditActivity.this);

		distanceRightButton
				.setOnTouchListener(new DistanceAddTouchListener(EditActivity.this));

		distanceLeftButton
				.setOnTouchListener(new DistanceSubtractTouchListener(EditActivity.this));

		moneyRightButton
				.setOnTouchListener(new MoneyAddTouchListener(EditActivity.this));

		moneyLeftButton
				.setOnTouchListener(new MoneySubtractTouchListener(EditActivity.this));

		priceRightButton
				.setOnTouchListener(new PriceAddTouchListener(EditActivity.this));

		priceLeftButton.setOnTouchListener(new PriceSubtractTouchListener(EditActivity.this));

		oilAmountRightButton
				.setOnTouchListener(new OilAmountAddTouchListener(EditActivity.this));

		oilAmountLeftButton
				.setOnTouchListener(new OilAmountSubtractTouchListener(EditActivity.this));

		// One listener instance serves all twelve keypad keys, including backspace and the dot.
		KeypadClickListener keyListener = new KeypadClickListener(EditActivity.this);
		key1.setOnClickListener(keyListener);
		key2.setOnClickListener(keyListener);
		key3.setOnClickListener(keyListener);
		key4.setOnClickListener(keyListener);
		key5.setOnClickListener(keyListener);
		key6.setOnClickListener(keyListener);
		key7.setOnClickListener(keyListener);
		key8.setOnClickListener(keyListener);
		key9.setOnClickListener(keyListener);
		key0.setOnClickListener(keyListener);
		backSpaceKey.setOnClickListener(keyListener);
		// A long press on backspace is handled separately by ClearLongClickListener, in addition
		// to the normal click.
		dotKey.setOnClickListener(keyListener);

		// backspace
		backSpaceKey.setOnLongClickListener(new ClearLongClickListener(EditActivity.this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the value matched by the save case in onOptionsItemSelected.
		MenuItem saveMenuItem = menu.add(0, 0, 0, "保存"); // 第二个参数:ID
		saveMenuItem.setIcon(R.drawable.navigation_accept);
		// Always shown on the action bar instead of in the overflow menu.
		saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The fields are checked in order: distance, money, amount, price. The first blank or
		// non-numeric field shows its own message and stops the save.
		case 0:// 保存按钮
			// 验证数据
			double distance = 0;
			try {
				distance = Double.parseDouble(distanceEdit.getText().toString());
			} catch (Exception e) {
				Toast.makeText(this, "请输入当前里程。", Toast.LENGTH_SHORT).show();
				return false;
			}

			double money = 0;
			try {
				money = Double.parseDouble(moneyEdit.getText().toString());
			} catch (Exception e) {
				Toast.makeText(this, "请输入加油金额。", Toast.LENGTH_SHORT).show();
				return false;
			}

			double oilAmount = 0;
			try {
				oilAmount = Double.parseDouble(oilAmountEdit.getText()
						.toString());
			} catch (Exception e) {
				Toast.makeText(this, "请输入加油油量。", Toast.LENGTH_SHORT).show();
				return false;
			}

			double price = 0;
			try {
				price = Double.parseDouble(priceEdit.getText().toString());
			} catch (Exception e) {
				Toast.makeText(this, "请输入油品单价。", Toast.LENGTH_SHORT).show();
				return false;
			}

			// 检查日期和里程重复以及逻辑错误
			try {
				// Checks against every stored record except the one being edited. Same calendar
				// day is rejected. An earlier date with a larger distance is rejected, and so is a
				// later date with a smaller distance. For example, against a record on 2 March at
				// 12000 km, 1 March at 12500 km and 5 March at 11800 km both fail.
				Dao<OilWearDetail, Integer> dao = dbHelper.getDao();
				Calendar orgin_cal;// 油耗数据里的日期
				QueryBuilder<OilWearDetail, Integer> queryBuilder = dao.queryBuilder();
				queryBuilder.orderBy("date", true);
				List<OilWearDetail> oilWearDetails = dao.query(queryBuilder
						.prepare());
				for (OilWearDetail originDetail : oilWearDetails) {
					orgin_cal = Calendar.getInstance();
					orgin_cal.setTime(originDetail.getDate());
					if (editingDetail == null
							|| originDetail.getId() != editingDetail.getId()) {
						if (dateSlider.getTime().get(Calendar.YEAR) == orgin_cal
								.get(Calendar.YEAR)
								&& dateSlider.getTime().get(Calendar.MONTH) == orgin_cal
										.get(Calendar.MONTH)
								&& dateSlider.getTime().get(Calendar.DATE) == orgin_cal
										.get(Calendar.DATE)) {
							Toast.makeText(this, "该日期已存在油耗信息。",
									Toast.LENGTH_SHORT).show();
							return false;
						}
					}
					if (editingDetail == null
							|| originDetail.getId() != editingDetail.getId()) {
						// Same-day records were already rejected above, so this compares only
						// against records on other days.
						if (dateSlider.getTime().compareTo(orgin_cal) < 0
								&& distance > originDetail.getDistance()) {
							Toast.makeText(this, "日期和里程与油耗历史不符。",
									Toast.LENGTH_SHORT).show();
							return false;
						}
					}
					if (editingDetail == null
							|| originDetail.getId() != editingDetail.getId()) {
						if (dateSlider.getTime().compareTo(orgin_cal) > 0
								&& distance < originDetail.getDistance()) {
							Toast.makeText(this, "日期和里程与油耗历史不符。",
									Toast.LENGTH_SHORT).show();
							return false;
						}
					}
				}
			} catch (Exception e) {
				// Any error while reading records for the check cancels the save with a message.
				Toast.makeText(this, "保存失败。", Toast.LENGTH_SHORT).show();
				return false;
			}

			// 新增或修改数据
			Calendar this_cal = dateSlider.getTime();// 选择的日期
			// With no record loaded, a new row is created; otherwise the loaded record is
			// overwritten in place and updated by id.
			if (editingDetail == null) {
				OilWearDetail oilWearDetail = new OilWearDetail();
				oilWearDetail.setDate(this_cal.getTime());
				oilWearDetail.setDistance(distance);
				oilWearDetail.setMoney(money);
				oilWearDetail.setOilAmount(oilAmount);
				oilWearDetail.setPrice(price);
				try {
					dbHelper.getDao().create(oilWearDetail);
					Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
					// The screen closes only on success; after a failed write it stays open with
					// the entered values.
					this.finish();
				} catch (SQLException e) {
					Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				this_cal = dateSlider.getTime();
				editingDetail.setDate(this_cal.getTime());
				editingDetail.setDistance(distance);
				editingDetail.setMoney(money);
				editingDetail.setOilAmount(oilAmount);
				editingDetail.setPrice(price);
				try {
					dbHelper.getDao().update(editingDetail);
					Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
					this.finish();
				} catch (SQLException e) {
					Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Reached from the up arrow enabled in setupListeners.
		case android.R.id.home:
			this.finish();
			break;
		default:
			break;
		}
		// Both handled cases still fall through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

}
