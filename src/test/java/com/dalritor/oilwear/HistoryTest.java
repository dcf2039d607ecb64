package com.dalritor.oilwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalritor.oilwear.dao.OilWearDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryTest extends AppTestCase {

	private static ListActivity openList() throws Exception {
		return (ListActivity) openFromMenu(1);
	}

	private static String rowText(ListActivity list, int row, int id) {
		return ((TextView) list.listView.getChildAt(row).findViewById(id)).getText().toString();
	}

	private static int rowColor(ListActivity list, int row, int id) {
		return ((ColorDrawable) list.listView.getChildAt(row).findViewById(id).getBackground()).getColor();
	}

	@Test
	public void listShowsRowsNewestFirstOrTheEmptyText() throws Exception {
		assertEquals(View.VISIBLE, openList().findViewById(R.id.txtNoOilWearData).getVisibility());

		record(monthsAgo(2, 3), 500, 250, 7, 35);
		Date newest = monthsAgo(1, 5);
		record(newest, 1000, 300.8, 7.5, 40);
		ListActivity list = openList();
		assertEquals(View.GONE, list.findViewById(R.id.txtNoOilWearData).getVisibility());
		assertEquals(new SimpleDateFormat("yyyy年").format(newest), rowText(list, 0, R.id.txtYear));
		assertEquals(new SimpleDateFormat("M月d日").format(newest), rowText(list, 0, R.id.txtDate));
		assertEquals("1000公里", rowText(list, 0, R.id.txtDistance));
		assertEquals("300元", rowText(list, 0, R.id.txtMoney));
		assertEquals("7.5元/升", rowText(list, 0, R.id.txtPrice));
		assertEquals("40.0升", rowText(list, 0, R.id.txtOilAmount));
		assertEquals("500公里", rowText(list, 1, R.id.txtDistance));
		assertEquals(Color.parseColor("#0fa1d3"), rowColor(list, 1, R.id.backgroundDate));
		assertEquals(Color.parseColor("#1da9da"), rowColor(list, 1, R.id.backgroundDetail));

		dao().delete(dao().queryForAll());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(list);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
		assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoOilWearData).getVisibility());
		assertEquals(0, list.listView.getCount());
	}

	@Test
	public void swipeRightOpensTheFormOnThatRecordAndBackClosesTheRowFirst() throws Exception {
		record(monthsAgo(2, 3), 500, 250, 7, 35);
		record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		ListActivity list = openList();
		drag(list.listView, 20, 250, 10);
		EditActivity form = (EditActivity) follow(list);
		assertEquals("1000", form.distanceEdit.getText().toString());

		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(list.hasOpenedItems);
		assertFalse(list.isFinishing());
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
	}

	@Test
	public void swipeLeftAsksThenDeletesOrKeepsTheRow() throws Exception {
		record(monthsAgo(2, 3), 500, 250, 7, 35);
		OilWearDetail kept = record(monthsAgo(1, 5), 1000, 300, 7.5, 40);
		ListActivity list = openList();

		drag(list.listView, 250, 20, 10 + list.listView.getChildAt(1).getTop());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, dao().countOf());
		assertEquals(kept.getId(), dao().queryForAll().get(0).getId());
		assertEquals(1, list.listView.getCount());
		assertFalse(list.hasOpenedItems);

		drag(list.listView, 250, 20, 10);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, dao().countOf());
		assertEquals(1, list.listView.getCount());
		assertFalse(list.hasOpenedItems);
	}
}
