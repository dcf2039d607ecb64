/*
 * Blue shades, darkest first, that ScrollColorListener paints onto the visible list rows.
 */
package unnamed;

public class ColorPalette {
	public static final String[] colors = { "#0099cc", "#0fa1d3", "#1da9da", "#2cb1e1", "#33b5e5", "#50c0e9", "#6dcaec", "#8ad5f0" };
}
