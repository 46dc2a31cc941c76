/*
 * Fans each event, screen, label or flush request out to every handler in list order; with an
 * empty list every call does nothing.
 */
package com.elrodor.bolero.data.provider.analytics

class AnalyticsProvider(
  val analyticsHandlers: List<AnalyticsHandler>
) {
  fun trackEvent(event: AnalyticsEvent) {
    analyticsHandlers.forEach { handler ->
      handler.logEvent(event)
    }
  }

  fun trackScreen(screen: AnalyticsScreen) {
    analyticsHandlers.forEach {
      it.trackScreen(screen)
    }
  }

  /**
   * track and logEvent are aliases for trackEvent and reach the handlers the same way.
   */
  fun track(event: AnalyticsEvent) = trackEvent(event)

  fun logEvent(event: AnalyticsEvent) = trackEvent(event)

  fun track(screen: AnalyticsScreen) = trackScreen(screen)

  fun flushHandlers() {
    analyticsHandlers.forEach {
      it.flush()
    }
  }

  /**
   * Finds the first handler of type DynatraceProvider and returns b() of its currentAction,
   * falling back to an empty string when no such handler or action exists.
   */
  fun getDynatraceActionName(): String {
    val dynatraceProvider = analyticsHandlers.find { it is DynatraceProvider } as? DynatraceProvider
    return dynatraceProvider?.currentAction?.b() ?: ""
  }

  fun trackLabel(label: String) {
    analyticsHandlers.forEach {
      it.logMessage(label)
    }
  }

  /** A dialog's dismiss, as the dismiss actions (app/lambda/dialog) record it before their onDismiss: a label. */
  fun trackDismiss() = trackLabel("dismiss")
}
