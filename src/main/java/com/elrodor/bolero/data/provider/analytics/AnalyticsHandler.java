package com.elrodor.bolero.data.provider.analytics;

import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters;

/**
 * Handler for any analytics logging
 */
public interface AnalyticsHandler {

    /**
     * Flush all analytics
     */
    void flush();

    /**
     * Log an [AnalyticsEvent]
     */
    void logEvent(AnalyticsEvent event);

    /**
     * Log a message
     */
    void logMessage(String message);

    /**
     * Set an individual analytics state
     */
    void setEnabled(boolean enabled);

    /**
     * Set the current language of the application
     */
    void setLanguage(AnalyticsScreenParameters.LanguageParameter language);

    /**
     * Set a screen event for analytics purposes
     */
    void trackScreen(AnalyticsScreen analyticsScreen);
}
