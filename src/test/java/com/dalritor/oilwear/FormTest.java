package com.dalritor.oilwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalritor.oilwear.dao.OilWearDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class FormTest extends AppTestCase {

	private static EditActivity openForm() throws Exception {
		return (EditActivity) openFromMenu(0);
	}

	/** Focuses the field, as a tap on it does, and puts the text in. */
	private static void type(EditText field, String text) {
		field.requestFocus();
		field.setText(text);
	}

	private static void pickDate(EditActivity form, Calendar date) {
		form.dateSlider.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
	}

	@Test
	public void addPrefillsFromTheNewestRecordAndChecksBeforeCreating() throws Exception {
		Calendar older = Calendar.getInstance();
		older.setTime(monthsAgo(2, 3));
		record(older.getTime(), 500, 250, 7, 35);
		record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		EditActivity form = openForm();
		assertEquals("300.0", form.moneyEdit.getText().toString());
		assertEquals("40.0", form.oilAmountEdit.getText().toString());
		assertEquals("7.5", form.priceEdit.getText().toString());
		assertEquals("上次读数:1000", form.distanceEdit.getHint().toString());

		select(form, 0);
		assertEquals("请输入当前里程。", toast());
		type(form.distanceEdit, "1500");
		type(form.priceEdit, "");
		select(form, 0);
		assertEquals("请输入油品单价。", toast());
		type(form.priceEdit, "7.5");

		pickDate(form, older);
		select(form, 0);
		assertEquals("该日期已存在油耗信息。", toast());
		older.add(Calendar.DATE, 1);
		pickDate(form, older);
		select(form, 0);
		assertEquals("日期和里程与油耗历史不符。", toast());
		pickDate(form, Calendar.getInstance());
		type(form.distanceEdit, "900");
		select(form, 0);
		assertEquals("日期和里程与油耗历史不符。", toast());
		assertEquals(2, dao().countOf());

		type(form.distanceEdit, "1500");
		select(form, 0);
		assertEquals("添加成功", toast());
		assertTrue(form.isFinishing());
		assertEquals(3, dao().countOf());
	}

	@Test
	public void editLoadsTheRowAndUpdatesIt() throws Exception {
		OilWearDetail detail = record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("oilWearId", detail.getId());
		EditActivity form = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		assertEquals("1000", form.distanceEdit.getText().toString());
		assertEquals("300.0", form.moneyEdit.getText().toString());
		type(form.distanceEdit, "1100");
		select(form, 0);
		assertEquals("修改成功", toast());
		assertTrue(form.isFinishing());
		assertEquals(1, dao().countOf());
		assertEquals(1100, dao().queryForId(detail.getId()).getDistance(), 0);
	}

	@Test
	public void keypadTypesAtTheCursorAndBackspaceDeletesOrClears() throws Exception {
		EditActivity form = openForm();
		form.distanceEdit.requestFocus();
		for (int key : new int[] { R.id.txt1, R.id.txt2, R.id.txtDot, R.id.txt5 }) {
			form.findViewById(key).performClick();
		}
		assertEquals("12.5", form.distanceEdit.getText().toString());
		form.distanceEdit.setSelection(1);
		form.findViewById(R.id.txt3).performClick();
		assertEquals("132.5", form.distanceEdit.getText().toString());
		form.findViewById(R.id.txtBackSpace).performClick();
		assertEquals("12.5", form.distanceEdit.getText().toString());
		form.findViewById(R.id.txtBackSpace).performLongClick();
		assertEquals("", form.distanceEdit.getText().toString());
	}

	/** Holds the button down until the field takes its first step, then lets go or slides away. */
	private static String press(EditActivity form, int buttonId, EditText field, int release) throws Exception {
		View button = form.findViewById(buttonId);
		String before = field.getText().toString();
		long down = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		for (int i = 0; i < 200 && field.getText().toString().equals(before); i++) {
			Thread.sleep(10);
			idle();
		}
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, release, 1, 1, 0));
		idle();
		return field.getText().toString();
	}

	@Test
	public void stepButtonsAddAndSubtractFlooredAtZero() throws Exception {
		record(monthsAgo(1, 5), 1000, 50, 7.5, 40);
		EditActivity form = openForm();
		assertEquals("100", press(form, R.id.btnDistanceRight, form.distanceEdit, MotionEvent.ACTION_CANCEL));
		assertEquals("200", press(form, R.id.btnDistanceRight, form.distanceEdit, MotionEvent.ACTION_UP));
		assertEquals("0.00", press(form, R.id.btnMoneyLeft, form.moneyEdit, MotionEvent.ACTION_UP));
		assertEquals("7.40", press(form, R.id.btnPriceLeft, form.priceEdit, MotionEvent.ACTION_UP));
		assertEquals("10.00", press(form, R.id.btnOilAmountRight, form.oilAmountEdit, MotionEvent.ACTION_UP));
	}

	@Test
	public void moneyOrPriceFillTheAmountAndTheAmountFillsTheMoney() throws Exception {
		EditActivity form = openForm();
		type(form.priceEdit, "7.50");
		type(form.moneyEdit, "200");
		assertEquals("26.67", form.oilAmountEdit.getText().toString());
		type(form.oilAmountEdit, "30");
		assertEquals("225.00", form.moneyEdit.getText().toString());
	}

	@Test
	public void typingAnAmountOnABlankFormKeepsIt() throws Exception {
		EditActivity form = openForm();
		form.oilAmountEdit.requestFocus();
		form.findViewById(R.id.txt3).performClick();
		assertEquals("3", form.oilAmountEdit.getText().toString());
		assertEquals("0", form.moneyEdit.getText().toString());
	}

	@Test
	public void upClosesTheFormAndTheList() throws Exception {
		for (int itemId : new int[] { 0, 1 }) {
			Activity screen = openFromMenu(itemId);
			assertFalse(screen.isFinishing());
			shadowOf(screen).clickMenuItem(android.R.id.home);
			assertTrue(screen.isFinishing());
		}
	}
}
