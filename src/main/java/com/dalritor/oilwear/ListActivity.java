/*
 * Lists fuel records newest first in a swipe list whose rows reveal actions when swiped either
 * way; a confirmation dialog handles deletion. Each resume reloads the records from the database
 * into the list held by the adapter, and each pause releases the database helper again. The back
 * key first closes open rows and only leaves the screen when none are open.
 */
package com.dalritor.oilwear;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fortysevendeg.android.swipelistview.SwipeListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dalritor.oilwear.dao.DBHelper;
import com.dalritor.oilwear.dao.OilWearDetail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CancelDialogListener;
import unnamed.ClosedItemsDismissListener;
import unnamed.DeleteConfirmListener;
import unnamed.DisplayUtils;
import unnamed.OilWearAdapter;
import unnamed.ScrollColorListener;
import unnamed.SwipeListener;

/**
 * 油耗列表界面
 */
public class ListActivity extends SherlockActivity {
	final String className = ListActivity.class.getName();

	public SwipeListView listView;
	public DBHelper dbHelper;
	/**
	 * Created once in onCreate and given to the adapter; loadDetails refills this same object.
	 */
	public List<OilWearDetail> details;
	public Integer selectedPosition;
	/**
	 * When true, the back key closes open rows instead of finishing the screen.
	 */
	public boolean hasOpenedItems = false;
	public AlertDialog deleteDialog;

	public OilWearAdapter oilWearAdapter;
	public TextView leftToRemoveView;
	public TextView rightToEditView;
	TextView emptyView;
	public LinearLayout swipeContainer;
	public LinearLayout dateBackground;
	public LinearLayout detailBackground;
	

	/**
	 * @category LIST初始化载入
	 *
	 */
	private void loadDetails() {
		// Called from onResume, so each fetch pairs with the release in onPause.
		dbHelper = OpenHelperManager.getHelper(ListActivity.this, DBHelper.class);
		// 从数据库同步数据对象
		try {
			Dao<OilWearDetail, Integer> dao = dbHelper.getDao();
			QueryBuilder<OilWearDetail, Integer> queryBuilder = dao
					.queryBuilder();
			queryBuilder.orderBy("date", false);
			// Clearing happens before the query runs, so if the query throws, the list is left
			// empty and onResume shows the empty view.
			details.clear();
			details.addAll(dao.query(queryBuilder.prepare()));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 列表载入动画
	 */
	private LayoutAnimationController createListAnimation() {
		// Each row fades in over 300 ms while sliding from one row-width to the right into place,
		// slowing down as it lands.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.setInterpolator(new DecelerateInterpolator());
		set.addAnimation(animation);

		// A delay of 0.5 starts each row half an animation (150 ms) after the one before it.
		return new LayoutAnimationController(set, 0.5f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		listView = (SwipeListView) findViewById(R.id.oilWearList);
		

		emptyView = (TextView) findViewById(R.id.txtNoOilWearData);
		listView.setSwipeMode(SwipeListView.SWIPE_MODE_BOTH);
		listView.setSwipeActionLeft(SwipeListView.SWIPE_ACTION_REVEAL);
		listView.setSwipeActionRight(SwipeListView.SWIPE_ACTION_REVEAL);
		// Rows open to half the screen width; on a 720 px screen the offset is 360 px.
		listView.setOffsetLeft(DisplayUtils.getScreenWidth(ListActivity.this) / 2);
		listView.setOffsetRight(DisplayUtils.getScreenWidth(ListActivity.this) / 2);
		listView.setAnimationTime(500);
		listView.setSwipeOpenOnLongPress(false);

		listView.setSwipeListViewListener(new SwipeListener(ListActivity.this));

		// Starts empty; onResume fills it before the list is shown.
		details = new ArrayList<OilWearDetail>();
		oilWearAdapter = new OilWearAdapter(ListActivity.this,
				details, listView);
		listView.setAdapter(oilWearAdapter);

		deleteDialog = new AlertDialog.Builder(ListActivity.this)
				.setTitle("提示").setMessage("确定删除?")
				.setPositiveButton("删除", new DeleteConfirmListener(ListActivity.this))
				.setNegativeButton("取消", new CancelDialogListener(ListActivity.this)).create();
		// Runs when the delete dialog closes, however it was dismissed.
		deleteDialog.setOnDismissListener(new ClosedItemsDismissListener(ListActivity.this));

		listView.setLayoutAnimation(createListAnimation());
		listView.setOnScrollListener(new ScrollColorListener(ListActivity.this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returns true after closing rows, so the key counts as handled and the screen stays
			// open.
			if (hasOpenedItems == true) {
				listView.closeOpenedItems();
				isBack = true;
			} else {
				this.finish();
			}
			break;
		}
		return isBack || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Reloads the data on every resume, so records added or changed in another screen appear
		// here.
		loadDetails();
		if(details.size() > 0){
			emptyView.setVisibility(View.GONE);
			// Only called when there are rows; in both cases the adapter is told the data changed.
			listView.closeOpenedItems();
			oilWearAdapter.notifyDataSetChanged();
		}else{
			emptyView.setVisibility(View.VISIBLE);
			oilWearAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Pairs with the helper fetched by loadDetails; the next resume fetches it again.
		OpenHelperManager.releaseHelper();
		super.onPause();
	}

}
