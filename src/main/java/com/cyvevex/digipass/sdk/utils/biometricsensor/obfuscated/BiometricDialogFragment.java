/*
 * Builds the biometric dialog's whole UI in code from a params object: a content row (optional
 * icon plus description), a message line and a button bar. Button taps reach the controller
 * through DialogButtonClickListener. showMessage shows a transient message and posts two
 * DialogTaskRunnable tasks: one moves focus to it after 100 ms, the other hides it after 2 s
 * unless a newer message arrived. messageView and lastShownTime are shared between showMessage and
 * those delayed tasks. messageView exists only after onCreateView, so showMessage must not run
 * before the view is created.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.animation.LayoutTransition;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;

/**
 * Fragment en charge de la création de la boîte de dialogue d'authentification biométrique
 * @deprecated
 */
@Deprecated
public class BiometricDialogFragment extends DialogFragment {

    /**
     * Receives every user action and lifecycle signal from this dialog; released in onDestroyView.
     */
    private BiometricDialogController controller;

    private BiometricSensorSDKDialogParams params;

    /**
     * Null until onCreateView runs; showMessage, hideMessage and focusMessage all dereference it.
     */
    private TextView messageView;

    /**
     * Wall-clock time of the latest showMessage call; hideMessage compares against it so that an
     * older hide task cannot hide a newer message.
     */
    private long lastShownTime = 0;


    /* ========================================================================================== *
     *  Constructor(s)
     * ========================================================================================== */

    public BiometricDialogFragment(BiometricDialogController controller, BiometricSensorSDKDialogParams params) {
        // Both references are held for the fragment's lifetime; with setRetainInstance in
        // onCreate, this same instance and its fields survive a configuration change.
        super();
        this.controller = controller;
        this.params = params;

    }


    /* ========================================================================================== *
     *  Public Methods
     * ========================================================================================== */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permet de conserver l'instance de la dialogBox lors des rotation de l'écran
        setRetainInstance(true);
    }

    @Override
    /**
     * Création de la boite de dialogue
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window feature has to be requested before the dialog window receives its content,
        // which DialogFragment sets from the view returned here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the window do not close the dialog, so the buttons stay the visible way to
        // end it.
        getDialog().setCanceledOnTouchOutside(false);
        LinearLayout myView = new LinearLayout(getActivity());
        myView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myView.setOrientation(LinearLayout.VERTICAL);
        // The root stacks three children top to bottom (content row, message line, button bar),
        // all on the params background colour.
        myView.setBackgroundColor(params.getBackgroundColor());


        RelativeLayout contentRelativeLayout = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Reused for the message line's side margins further down, so the message lines up with
        // the content row.
        int dpValue24 = dpToPx(24);
        contentLayoutParams.setMargins(dpValue24, dpToPx(12), dpValue24, 0);
        contentRelativeLayout.setLayoutParams(contentLayoutParams);


        ImageView fingerprintIconImageView = new ImageView(getActivity());
        //Set the id of the image view
        fingerprintIconImageView.setId(View.generateViewId());


        //Set the image of the view with the name given in the dialog params
        if (params.isIconUsed()) {


            // getIdentifier looks the drawable up by name in the app's own package and returns 0
            // when no drawable has that name.
            int identifier = getActivity().getResources().getIdentifier(params.getIconName(),
                    "drawable", getActivity().getPackageName());
            fingerprintIconImageView.setImageResource(identifier);


            //Set the image size
            int dpValue40 = dpToPx(40);
            fingerprintIconImageView.setMaxHeight(dpValue40);
            fingerprintIconImageView.setMaxWidth(dpValue40);

            //Set view visible
            fingerprintIconImageView.setVisibility(View.VISIBLE);

            //Create params of the image in the relative layout
            RelativeLayout.LayoutParams fingerprintIconLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int dpValue20 = dpToPx(20);
            // The end and bottom margins keep 20 dp between the icon and the description beside
            // it.
            fingerprintIconLayoutParams.setMargins(0, 0, dpValue20, dpValue20);
            fingerprintIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            fingerprintIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            //Set params to the image
            fingerprintIconImageView.setLayoutParams(fingerprintIconLayoutParams);

            //Add Image to the Fingerprint layout
            contentRelativeLayout.addView(fingerprintIconImageView);
        } else {
            // When no icon is used, the view is only hidden and never added to the content row.
            fingerprintIconImageView.setVisibility(View.GONE);
        }

        TextView descriptionTextView = new TextView(getActivity());
        descriptionTextView.setTextColor(params.getTextColor());

        descriptionTextView.setText(params.getDescriptionText());
        // Sizes given in SP follow the user's font-scale setting; the same 18 sp is used for every
        // text in the dialog.
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the description after the icon on the end side, so it sits beside it rather than
        // underneath.
        descriptionLayoutParams.addRule(RelativeLayout.END_OF, fingerprintIconImageView.getId());

        descriptionTextView.setLayoutParams(descriptionLayoutParams);

        contentRelativeLayout.addView(descriptionTextView);
        RelativeLayout buttonsRelativeLayout = new RelativeLayout(getActivity());

        RelativeLayout.LayoutParams buttonsRelativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Reused as the fallback button's end padding, keeping its text 12 dp away from the cancel
        // button.
        int dpValue12 = dpToPx(12);
        buttonsRelativeLayoutParams.setMargins(dpValue12, 0, dpValue12, dpValue12);

        buttonsRelativeLayout.setLayoutParams(buttonsRelativeLayoutParams);
        // Gravity END pushes the buttons toward the end edge of the bar.
        buttonsRelativeLayout.setGravity(Gravity.END);

        Button cancelButton = new Button(getActivity(), null, 0, android.R.style.Widget_Material_Button_Borderless);
        cancelButton.setId(View.generateViewId());

        cancelButton.setTextColor(params.getTextColor());
        cancelButton.setGravity(Gravity.END);
        cancelButton.setMaxWidth(dpToPx(120));
        cancelButton.setText(params.getCancelButtonText());
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        cancelButton.setTypeface(null, Typeface.BOLD);
        // Action code 0 makes the listener call onCancelClick, which ends up in controller.cancel.
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, 0));

        RelativeLayout.LayoutParams cancelButtonLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        cancelButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonsRelativeLayout.addView(cancelButton, cancelButtonLayoutParams);

        // The fallback button exists only when the params enable it; otherwise the bar holds just
        // the cancel button.
        if (params.isFallbackMechanismUsed()) {


            Button fallbackButton = new Button(getActivity(), null, 0, android.R.style.Widget_Material_Button_Borderless);
            fallbackButton.setTextColor(params.getTextColor());

            fallbackButton.setPaddingRelative(0, 0, dpValue12, 0);
            fallbackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fallbackButton.setTypeface(null, Typeface.BOLD);
            fallbackButton.setGravity(Gravity.END);
            fallbackButton.setText(params.getFallbackMechanismButtonText());
            // Action code 1 sends the click to onFallbackClick; the listener treats any code other
            // than 0 this way.
            fallbackButton.setOnClickListener(new DialogButtonClickListener(this, 1));

            RelativeLayout.LayoutParams fallbackButtonLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            fallbackButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            // Together with ALIGN_PARENT_START, this stretches the button from the bar's start up
            // to the cancel button; gravity END then sets its text right beside Cancel.
            fallbackButtonLayoutParams.addRule(RelativeLayout.START_OF, cancelButton.getId());
            fallbackButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonsRelativeLayout.addView(fallbackButton, fallbackButtonLayoutParams);
        }


        LinearLayout messageLinearLayout = new LinearLayout(getActivity());

        LayoutTransition transition = new LayoutTransition();
        // The transition animates the message appearing and disappearing instead of toggling it
        // abruptly.
        messageLinearLayout.setLayoutTransition(transition);
        messageLinearLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams messageLinearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        messageLinearLayoutParams.setMargins(dpValue24, 0, dpValue24, 0);

        messageView = new TextView(getActivity());
        // INVISIBLE rather than GONE keeps the message's space reserved, so the buttons do not
        // move when a message is shown.
        messageView.setVisibility(View.INVISIBLE);
        messageView.setTextColor(params.getFailTextColor());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        messageLinearLayout.addView(messageView);
        myView.addView(contentRelativeLayout);
        myView.addView(messageLinearLayout, messageLinearLayoutParams);
        myView.addView(buttonsRelativeLayout);

        return myView;
    }

    @Override
    public void onDestroyView() {
        // This runs every time the view is torn down, which for a retained instance includes
        // configuration changes as well as final dismissal.
        super.onDestroyView();

        // libère le controller
        controller.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the dialog resumes after the controller has stopped running, it is cancelled right
        // away instead of staying on screen.
        if (!controller.isRunning()) {

            // le controller n'est pas en cours d'exécution : on annule immédiatement
            controller.cancel();
        }
    }

    /**
     * Affiche le message d'erreur sur le dialog
     *
     * @param message message à afficher
     */
    public void showMessage(String message) {
        // The time is stamped first so that earlier hide tasks spare this message. Example:
        // message A at t=0 and B at t=1500; A's task at about 2000 sees 500 < 2000 and leaves B
        // shown, and B's task at about 3500 hides it.
        lastShownTime = System.currentTimeMillis();
        messageView.setText(message);
        messageView.setContentDescription(message);
        messageView.setVisibility(View.VISIBLE);
        // The accessibility event announces the message text set above to services such as screen
        // readers.
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        // Making the view focusable lets the later requestFocus in focusMessage succeed.
        messageView.setFocusable(true);
        messageView.setFocusableInTouchMode(true);
        // Action 0 runs focusMessage after 100 ms; action 1 below runs hideMessage after 2000 ms.
        messageView.postDelayed(new DialogTaskRunnable(this, 0), 100);
        messageView.postDelayed(new DialogTaskRunnable(this, 1), 2000);
    }

    /**
     * Callback du bouton Annuler
     */
    public static void onCancelClick(BiometricDialogFragment dialog, View view) {
        // These static entry points let DialogButtonClickListener and DialogTaskRunnable reach the
        // fragment's private handlers.
        dialog.handleCancel(view);
    }

    /**
     * Callback du bouton de fallback
     */
    public static void onFallbackClick(BiometricDialogFragment dialog, View view) {
        dialog.handleFallback(view);
    }

    /**
     * Tâche différée masquant le message
     */
    public static void hideMessageTask(BiometricDialogFragment dialog) {
        dialog.hideMessage();
    }

    /**
     * Tâche différée donnant le focus au message
     */
    public static void focusMessageTask(BiometricDialogFragment dialog) {
        dialog.focusMessage();
    }


    /* ========================================================================================== *
     *  Private Methods
     * ========================================================================================== */

    /**
     * Masque le message si au moins 2 secondes se sont écoulées depuis son affichage
     */
    private void hideMessage() {
        long now = System.currentTimeMillis();

        // The 2000 ms threshold matches the hide task's delay, so a message is hidden only by the
        // task posted for the latest showMessage call.
        if (now - lastShownTime >= 2000) {
            messageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * focus sur le message d'erreur
     */
    private void focusMessage() {
        messageView.requestFocus();
    }

    /**
     * Annule via le controller
     */
    private void handleCancel(final View view) {
        controller.cancel();
    }

    /**
     * Bascule sur le mécanisme de fallback via le controller
     */
    private void handleFallback(final View view) {
        controller.useFallback();
    }

    /**
     * Convertit des dp en pixels en tenant compte de la densité de l'écran
     */
    private int dpToPx(int dp) {
        // Converts using the screen density; the cast truncates. For example, 12 dp at density
        // 2.625 gives 31.5, which becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
