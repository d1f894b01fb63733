/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): the chart's description text.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
