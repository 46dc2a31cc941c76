/*
 * Singleton holding one shared placeholderItems object, created when the class loads; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.elrodor.bolero.ui.screen.main.support;

import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda;

public final class OfflineSupportContent {
    public static final OfflineSupportContent INSTANCE = new OfflineSupportContent();
    public static final SearchResultsSwitchLambda placeholderItems = new SearchResultsSwitchLambda(16);

    private OfflineSupportContent() {
    }
}
