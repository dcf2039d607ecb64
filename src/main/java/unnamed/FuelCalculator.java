/*
 * Fuel use per 100 distance units: the previous record's oil amount divided by the distance since
 * it, times 100, e.g. 40 over 500 gives 8.0.
 */
package unnamed;

import com.dalritor.oilwear.dao.OilWearDetail;

import java.text.DecimalFormat;

public class FuelCalculator {
	private static DecimalFormat decimalFormat = new DecimalFormat("0.0");
	
	public static Double calculateConsumption(OilWearDetail prevOilWear, OilWearDetail currOilWear){
		Double result = 0.0;
		Double distance = currOilWear.getDistance() - prevOilWear.getDistance();
    if (distance == 0) {
    	result = 0.0;
    } else {
    	result = prevOilWear.getOilAmount() / distance * 100;
    }
    // 结果为负时取0
    if(result < 0) {
    	result = 0.0;
    }
    return result;
	}
}
