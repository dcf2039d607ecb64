/*
 * Which edit field is active; it selects the step size in CalcHandler.
 */
package unnamed;

public enum InputField {
	DISTANCE, MONEY, PRICE, OILAMOUNT;
}
