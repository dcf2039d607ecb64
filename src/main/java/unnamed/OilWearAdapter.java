/*
 * Supplies one list row per fuel record, showing the year, month and day, distance and money as
 * whole numbers, and price and oil amount, each with a unit suffix. A new row is inflated once and
 * its views are cached in an ItemViewHolder tag; recycled rows read the holder back. A null item
 * list behaves as empty. The list is kept as passed, not copied, so its owner's changes appear
 * after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.android.swipelistview.SwipeListView;
import com.dalritor.oilwear.R;
import com.dalritor.oilwear.dao.OilWearDetail;

import java.util.List;

/**
 * Adapter over a list of OilWearDetail rows, each showing year, date, distance, money, price
 * and oil amount.
 */
public class OilWearAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<OilWearDetail> items;

	public OilWearAdapter(Context context, List<OilWearDetail> oilWearDetails, SwipeListView listView) {
		this.context = context;
		this.items = oilWearDetails;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convView, ViewGroup parent) {
		if (items == null) {
			convView = null;
		} else {
			ItemViewHolder holder;
			// 通过ViewHolder对象做缓存
			if (null == convView) {
				// On first use of a row view, each child is looked up once and the holder is
				// stored as the tag, so recycled rows skip findViewById.
				convView = inflater.inflate(R.layout.activity_list_item, null);
				holder = new ItemViewHolder(this);
				holder.yearView = (TextView) convView.findViewById(R.id.txtYear);
				holder.dateView = (TextView) convView.findViewById(R.id.txtDate);
				holder.distanceView = (TextView) convView.findViewById(R.id.txtDistance);
				holder.moneyView = (TextView) convView.findViewById(R.id.txtMoney);
				holder.priceView = (TextView) convView.findViewById(R.id.txtPrice);
				holder.oilAmountView = (TextView) convView.findViewById(R.id.txtOilAmount);
				holder.dateBackground = (LinearLayout) convView.findViewById(R.id.backgroundDate);
				holder.detailBackground = (LinearLayout) convView.findViewById(R.id.backgroundDetail);

				convView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convView.getTag();
			}

			// The date must be non-null here, while null number fields show blank; distance 1234.7
			// shows as "1234公里" because intValue truncates.
			holder.yearView.setText(DateUtils.formatDate(items.get(position).getDate(), "yyyy年"));
			holder.dateView.setText(DateUtils.formatDate(items.get(position).getDate(), "M月d日"));
			holder.distanceView.setText(items.get(position).getDistance() == null ? "" : items.get(position).getDistance().intValue() + "公里");
			holder.moneyView.setText(items.get(position).getMoney() == null ? "" : items.get(position).getMoney().intValue() + "元");
			// Price and oil amount keep their decimals through toString, unlike distance and
			// money.
			holder.priceView.setText(items.get(position).getPrice() == null ? "" : items.get(position).getPrice().toString() + "元/升");
			holder.oilAmountView.setText(items.get(position).getOilAmount() == null ? "" : items.get(position).getOilAmount().toString() + "升");
		}
		return convView;
	}

}
