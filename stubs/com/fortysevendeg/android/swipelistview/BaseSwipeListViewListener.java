/*
 * Stand-in for the SwipeListView library's listener base (com.fortysevendeg.android.swipelistview),
 * which no registry here serves: the callbacks that SwipeListView makes, each doing nothing until
 * overridden.
 */
package com.fortysevendeg.android.swipelistview;

public class BaseSwipeListViewListener {

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onMove(int position, float x) {
	}

	public void onOpened(int position, boolean toRight) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onDismiss(int[] reverseSortedPositions) {
	}

	public void onClickFrontView(int position) {
	}

	public void onClickBackView(int position) {
	}

	public void onListChanged() {
	}
}
