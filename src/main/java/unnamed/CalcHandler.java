/*
 * Each message performs one step of a hold-to-repeat adjustment on the focused edit field. The
 * step size comes from activity.currentField and the direction from activity.subtracting. The
 * value is read from activity.currentFieldView and written back to it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dalritor.oilwear.EditActivity;

public class CalcHandler extends Handler {

	final EditActivity activity;

	public CalcHandler(EditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			double offset = 0.0;
			
			// Distance and money step by 100, price by 0.1 and oil amount by 10.
			switch (activity.currentField) {
			case DISTANCE:
				offset = 100;
				break;
			case MONEY:
				offset = 100;
				break;
			case PRICE:
				offset = 0.1;
				break;
			case OILAMOUNT:
				offset = 10;
				break;
			}
			
			Double curr = 0.0;
			if(!"".equals(activity.currentFieldView.getText().toString())) {
				curr = Double.parseDouble(activity.currentFieldView.getText().toString());
			}
			
			Double newValue = 0.0;
			if (activity.subtracting == true) {
				// Floored at zero, e.g. price 0.05 minus 0.1 gives 0.0.
				newValue = curr - offset < 0 ? 0.0 : curr - offset;
	    } else {
	      newValue = curr + offset;
	    }
			
			// 显示新的滑竿值
			if(activity.currentField == InputField.DISTANCE) {
				activity.currentFieldView.setText(String.valueOf(newValue.intValue()));
			} else {
				activity.currentFieldView.setText(activity.decimalFormat.format(newValue));
			}
		} catch (Exception e) {
		}
		super.handleMessage(msg);
	}

}
