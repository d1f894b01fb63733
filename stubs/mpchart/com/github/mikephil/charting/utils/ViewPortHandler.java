/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): the drawing area of a chart (handed to value formatters).
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
