/*
 * Lets a Kotlin predicate function act as a Java Predicate: test calls it and unboxes the result,
 * which must be a Boolean.
 */
package com.elrodor.bolero.ui.screen.main.communication;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;

    public PredicateAdapter(InboxFilterPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.predicate.invoke(obj)).booleanValue();
    }
}
