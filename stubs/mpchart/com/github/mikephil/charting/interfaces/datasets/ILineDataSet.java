/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): a line's data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
