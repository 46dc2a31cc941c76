/*
 * Builds the four slot lambdas BoleroScaffold falls back to, once, in the static initializer, each
 * wrapping a different ConstrainNavigationIcon entry. The fields are final and shared by every
 * call. BoleroScaffold reads the first, second and fourth only for omitted arguments, but reads
 * the third on every call that neither skips nor takes the restart path.
 */
package com.elrodor.bolero.ui.component.common.container;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import shadow.ConstrainNavigationIcon;

public final class ComposableSingletons$BoleroScaffoldKt {
    /**
     * Reading instance, as BoleroScaffold does before each field, runs this static initializer
     * first.
     */
    public static final ComposableSingletons$BoleroScaffoldKt instance = new ComposableSingletons$BoleroScaffoldKt();
    public static final ComposableLambdaImpl defaultFirstSlot;
    public static final ComposableLambdaImpl defaultSecondSlot;
    public static final ComposableLambdaImpl defaultThirdSlot;
    public static final ComposableLambdaImpl defaultFourthSlot;

    static {
        ConstrainNavigationIcon constrainNavigationIcon = ConstrainNavigationIcon.firstSlotContent;
        defaultFirstSlot = new ComposableLambdaImpl(constrainNavigationIcon, false, -1157896418);
        ConstrainNavigationIcon constrainNavigationIcon2 = ConstrainNavigationIcon.secondSlotContent;
        defaultSecondSlot = new ComposableLambdaImpl(constrainNavigationIcon2, false, 1465239598);
        ConstrainNavigationIcon constrainNavigationIcon3 = ConstrainNavigationIcon.thirdSlotContent;
        defaultThirdSlot = new ComposableLambdaImpl(constrainNavigationIcon3, false, 169368621);
        ConstrainNavigationIcon constrainNavigationIcon4 = ConstrainNavigationIcon.fourthSlotContent;
        defaultFourthSlot = new ComposableLambdaImpl(constrainNavigationIcon4, false, 591343118);
    }
}
