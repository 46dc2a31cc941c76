/*
 * Routes a dialog button click to the fragment's static handlers. Action code 0 goes to
 * onCancelClick, and any other code goes to onFallbackClick. The fragment is passed along together
 * with the clicked view.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.view.View;

public final class DialogButtonClickListener implements android.view.View.OnClickListener {

	public DialogButtonClickListener(BiometricDialogFragment biometricdialogfragment, int i) {
		action = i;
		dialog = biometricdialogfragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			default:
				BiometricDialogFragment.onFallbackClick(dialog, view);
				break;
			case 0:
				BiometricDialogFragment.onCancelClick(dialog, view);
				break;
		}
	}

	private final int action;
	private final BiometricDialogFragment dialog;
}
