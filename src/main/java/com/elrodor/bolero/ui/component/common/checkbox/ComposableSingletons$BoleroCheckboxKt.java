/*
 * Keeps one shared composable lambda for checkbox content, built a single time in the static
 * initializer from ColumnRootConstraints.checkboxContent and read through the static content
 * field.
 */
package com.elrodor.bolero.ui.component.common.checkbox;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import checkbox.ColumnRootConstraints;

public final class ComposableSingletons$BoleroCheckboxKt {
    public static final ComposableSingletons$BoleroCheckboxKt instance = new ComposableSingletons$BoleroCheckboxKt();
    public static final ComposableLambdaImpl content;

    static {
        ColumnRootConstraints columnRootConstraints = ColumnRootConstraints.checkboxContent;
        content = new ComposableLambdaImpl(-2051617645, false, columnRootConstraints);
    }
}
