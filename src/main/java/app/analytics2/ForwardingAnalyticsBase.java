/*
 * Abstract base that declares AnalyticsApi for ForwardingAnalytics to implement.
 */
package app.analytics2;

import measurement.AnalyticsApi;

public abstract class ForwardingAnalyticsBase implements AnalyticsApi {}
