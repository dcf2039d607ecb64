/*
 * On each scroll, recolors the visible rows with a fading gradient from ColorPalette: each row's
 * date area gets one shade and its detail area gets the next lighter one.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dalritor.oilwear.ListActivity;
import com.dalritor.oilwear.R;

public class ScrollColorListener implements AbsListView.OnScrollListener {

	final ListActivity listActivity;

	public ScrollColorListener(ListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 颜色变淡

		int match = 0;// 当前明细使用的颜色下标

		// The index advances one shade per row in portrait and two in landscape, then holds at the
		// last pair. Portrait rows get pairs 0/1, 1/2 and so on up to 6/7; landscape rows get 0/1,
		// 2/3, 4/5 and 6/7.
		for (int i = 0; i < visibleItemCount; i++) {
			View v = listActivity.listView.getChildAt(i);
			if (v != null) {
				// These write into listActivity's shared dateBackground and detailBackground
				// fields, which afterwards hold the last visible row's views.
				listActivity.dateBackground = (LinearLayout) v.findViewById(R.id.backgroundDate);
				listActivity.detailBackground = (LinearLayout) v.findViewById(R.id.backgroundDetail);
				listActivity.dateBackground.setBackgroundColor(Color.parseColor(ColorPalette.colors[match]));
				listActivity.detailBackground.setBackgroundColor(Color.parseColor(ColorPalette.colors[match + 1]));

				if (match < ColorPalette.colors.length-2) {
					if (listActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						match += 2;
					} else {
						match++;
					}
				} else {
					match = ColorPalette.colors.length-2;
				}

			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
