/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): a y axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
