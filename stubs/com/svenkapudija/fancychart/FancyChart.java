/*
 * Stand-in for the FancyChart library's view (com.svenkapudija.fancychart), which no registry here
 * serves: draws each data set as a line through its points, x scaled to the width and y to the
 * given maximum, with the points' labels above them and the x labels along the bottom.
 */
package com.svenkapudija.fancychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.svenkapudija.fancychart.data.ChartData;

import java.util.ArrayList;
import java.util.List;

public class FancyChart extends View {
	private final List<ChartData> data = new ArrayList<ChartData>();
	private double maxValue;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FancyChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void clearValues() {
		data.clear();
		maxValue = 0;
		invalidate();
	}

	public void addData(ChartData chartData, double maxValue) {
		data.add(chartData);
		this.maxValue = Math.max(this.maxValue, maxValue);
		invalidate();
	}

	/**
	 * Takes the whole touch stream, so that a touch listener sees every move of a gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/** Where value lies along a length that max fills; 0 when max is 0. */
	private static float scale(double value, double max, float length) {
		return max == 0 ? 0 : (float) (value / max) * length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float pad = 2 * paint.getTextSize();
		float width = getWidth() - 2 * pad;
		float height = getHeight() - 2 * pad;
		for (ChartData chartData : data) {
			double maxX = 0;
			for (double x : chartData.xValues) {
				maxX = Math.max(maxX, x);
			}
			for (double[] point : chartData.points) {
				maxX = Math.max(maxX, point[0]);
			}
			float lastX = 0, lastY = 0;
			for (int i = 0; i < chartData.points.size(); i++) {
				double[] point = chartData.points.get(i);
				float x = pad + scale(point[0], maxX, width);
				float y = pad + height - scale(point[1], maxValue, height);
				paint.setColor(chartData.color);
				if (i > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				canvas.drawCircle(x, y, paint.getStrokeWidth() * 2, paint);
				paint.setColor(Color.DKGRAY);
				canvas.drawText(chartData.pointLabels.get(i), x, y - paint.getTextSize(), paint);
				lastX = x;
				lastY = y;
			}
			paint.setColor(Color.DKGRAY);
			for (int i = 0; i < chartData.xValues.size(); i++) {
				float x = pad + scale(chartData.xValues.get(i), maxX, width);
				canvas.drawText(chartData.xLabels.get(i), x, getHeight() - paint.getTextSize() / 2, paint);
			}
		}
	}
}
