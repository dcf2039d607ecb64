package unnamed;

import android.content.Context;

public class DisplayUtils {

	/**
	 * The screen's width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
