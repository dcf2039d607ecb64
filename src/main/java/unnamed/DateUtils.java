/*
 * Static date helpers: the whole-day difference between two dates, and SimpleDateFormat formatting
 * in the default locale and time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	
	/**
	 * 相差的天数(未考虑时分秒)
	 */
	public static final int daysBetween(Date startDate, Date endDate) {
		Calendar sD = Calendar.getInstance();
		Calendar eD = Calendar.getInstance();
		sD.setTime(startDate);
		eD.setTime(endDate);

		// Zeroing the time of day makes 23:00 to 01:00 the next day count as 1.
		sD.set(Calendar.HOUR_OF_DAY, 0);
		sD.set(Calendar.MINUTE, 0);
		sD.set(Calendar.SECOND, 0);
		eD.set(Calendar.HOUR_OF_DAY, 0);
		eD.set(Calendar.MINUTE, 0);
		eD.set(Calendar.SECOND, 0);

		// Negative when endDate is before startDate.
		int sec = (int) (eD.getTime().getTime() / 1000) - (int) (sD.getTime().getTime() / 1000);
		// Rounded, so a day shortened by a daylight-saving switch still counts as one.
		int days = (int) Math.round(sec / 3600.0 / 24);

		return days;
	}
	
  public static String formatChineseDate(Date date){
  	return new SimpleDateFormat("yyyy年M月d日").format(date);
  }
  
  public static String formatDate(Date date, String format){
  	return new SimpleDateFormat(format).format(date); 
  }
}
