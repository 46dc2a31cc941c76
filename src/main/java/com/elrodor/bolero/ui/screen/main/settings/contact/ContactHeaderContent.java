/*
 * Draws the top header for one of several contact and settings screens, chosen by the kind fixed
 * at construction. invoke receives a Composer and an integer of flags. Each branch either emits
 * BoleroHeader with a localized title and a callback built from the shared ScreenControls, or
 * skips the group. Only the title resource and the callback differ between the thirteen
 * BoleroHeader calls. Every other argument, including the trailing integers, is identical in all
 * of them.
 */
package com.elrodor.bolero.ui.screen.main.settings.contact;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersActionHandler;
import com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ContactHeaderContent implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 through 11 each have their own case, and any other
     * value, negative or larger, falls through to the default branch.
     */
    public final /* synthetic */ int kind;
    /**
     * Every branch uses this same instance to build its callback. The callback object is created
     * inside invoke, so a new one is made on each call that draws.
     */
    public final /* synthetic */ ScreenControls controls;

    /**
     * The parameters come in the order controls then kind, the reverse of the field order. Both
     * fields are final, so an instance keeps one screen and one kind for its lifetime.
     */
    public /* synthetic */ ContactHeaderContent(ScreenControls screenControls, int i) {
        this.kind = i;
        this.controls = screenControls;
    }

    /**
     * Returns Unit.INSTANCE from every branch, whether it draws or skips. obj2 must be a Number or
     * the cast throws ClassCastException before anything is drawn.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Every branch uses the same flag test. When the flags masked with 11 equal 2 and getSkipping() is
        // true, only skipToGroupEnd() runs and no header is drawn.
        switch (this.kind) {
            // Each case pairs a title resource with the number given to its action. For kind 0
            // that is contact_title_sales with 1. The numbers passed to ScreenControlsAction
            // across the cases are 1, 3, 7, 8, 10, 12, 13, 14, 16, 17 and 20. They are not
            // consecutive, so a new case cannot derive its number from its kind, and a title and
            // its number must be changed together.
            case 0:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_sales, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 1), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_support, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 3), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 2 takes its title from contact_label_service, a label resource rather than one
            // of the contact_title ones. Any change applied by that prefix would miss it.
            case 2:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_label_service, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 7), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 3 is the only branch that builds NewslettersActionHandler. Here the number 2
            // comes before the controls, whereas ScreenControlsAction takes the controls first.
            case 3:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_newsletters, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new NewslettersActionHandler(2, this.controls), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_client, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 8), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_plan, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 10), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_p2p_send_money_title, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 12), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_p2p_send_mail_title, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 13), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 8 builds PrivacyLambda with 0 before the controls. It is the other branch that
            // does not use ScreenControlsAction.
            case 8:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_offices, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new PrivacyLambda(0, this.controls), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_settings, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 14), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kinds 10 and 11 show two different report titles, contact_title_report and
            // report_title, with actions 16 and 17. The two kinds are not interchangeable.
            case 10:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.contact_title_report, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 16), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.report_title, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 17), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind outside 0 to 11, for example 12 or -1, lands here and draws
            // client_title_menu_bar with ScreenControlsAction number 20. An unexpected kind
            // therefore shows this header rather than failing.
            default:
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.client_title_menu_bar, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.controls, 20), composer, 0, 0, 32735);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
