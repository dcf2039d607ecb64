/*
 * Stand-in for the FancyChart library's data set (com.svenkapudija.fancychart.data), which no
 * registry here serves: one line's colour, its labelled points and its labelled x values.
 */
package com.svenkapudija.fancychart.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
	public final int color;
	public final List<double[]> points = new ArrayList<double[]>();
	public final List<String> pointLabels = new ArrayList<String>();
	public final List<Double> xValues = new ArrayList<Double>();
	public final List<String> xLabels = new ArrayList<String>();

	public ChartData(String color) {
		this.color = Color.parseColor(color);
	}

	public void addPoint(double x, double y, String label, String xLabel) {
		points.add(new double[] { x, y });
		pointLabels.add(label);
	}

	public void addXValue(double x, String label) {
		xValues.add(x);
		xLabels.add(label);
	}
}
