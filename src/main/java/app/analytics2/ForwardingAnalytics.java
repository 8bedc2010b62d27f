/*
 * Wraps an AnalyticsApi and passes every call straight through to it. Each override hands its
 * arguments to the delegate unchanged and returns the delegate's result as is, with no checks,
 * caching or state of its own. The delegate is fixed at construction and is the only state the
 * methods share, so the wrapper behaves exactly like the object it holds.
 */
package app.analytics2;

import android.os.Bundle;

import measurement.AnalyticsApi;

import java.util.List;
import java.util.Map;

public final class ForwardingAnalytics extends ForwardingAnalyticsBase {
	/**
	 * Set once and never replaced; a null here makes the first forwarded call throw
	 * NullPointerException.
	 */
	public final AnalyticsApi delegate;

	public ForwardingAnalytics(AnalyticsApi delegate) {
		this.delegate = delegate;
	}

	@Override
	public final List getConditionalUserProperties(String name, String origin) {
		return delegate.getConditionalUserProperties(name, origin);
	}

	@Override
	public final Map getUserProperties(String name, String origin, boolean include) {
		return delegate.getUserProperties(name, origin, include);
	}

	@Override
	public final void setDefaultEventParameters(Bundle bundle) {
		delegate.setDefaultEventParameters(bundle);
	}

	@Override
	public final void logEvent(String name, Bundle bundle, String origin) {
		delegate.logEvent(name, bundle, origin);
	}

	@Override
	public final void logEventWithOrigin(String name, Bundle bundle, String origin) {
		delegate.logEventWithOrigin(name, bundle, origin);
	}

	@Override
	public final void setUserId(String id) {
		delegate.setUserId(id);
	}

	@Override
	public final int getMaxUserProperties(String origin) {
		return delegate.getMaxUserProperties(origin);
	}

	@Override
	public final long generateEventId() {
		return delegate.generateEventId();
	}

	@Override
	public final String getAppInstanceId() {
		return delegate.getAppInstanceId();
	}

	@Override
	public final String getGmpAppId() {
		return delegate.getGmpAppId();
	}

	@Override
	public final String getCurrentScreenName() {
		return delegate.getCurrentScreenName();
	}

	@Override
	public final String getCurrentScreenClass() {
		return delegate.getCurrentScreenClass();
	}

	@Override
	public final void setUserPropertyName(String name) {
		delegate.setUserPropertyName(name);
	}
}
