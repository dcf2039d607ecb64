/*
 * Caches one list row's views. OilWearAdapter fills them in when it inflates the row and stores
 * the holder as the row's tag.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	final OilWearAdapter adapter;

	public ItemViewHolder(OilWearAdapter adapter) {
		this.adapter = adapter;
	}

	TextView yearView;
	TextView dateView;

	TextView distanceView;
	TextView moneyView;
	TextView priceView;
	TextView oilAmountView;

	LinearLayout dateBackground;
	LinearLayout detailBackground;
}
