// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart), which no registry
// serves: the horizontal axis under a chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
