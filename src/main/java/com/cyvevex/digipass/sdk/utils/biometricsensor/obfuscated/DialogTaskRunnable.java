/*
 * A task posted by showMessage. Action code 0 moves focus to the message, and any other code runs
 * the hide check. Both go through the fragment's static entry points.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

public final class DialogTaskRunnable implements Runnable {

	public DialogTaskRunnable(BiometricDialogFragment biometricdialogfragment, int i) {
		action = i;
		dialog = biometricdialogfragment;
	}

	@Override
	public final void run() {
		switch (action) {
			default:
				BiometricDialogFragment.hideMessageTask(dialog);
				break;
			case 0:
				BiometricDialogFragment.focusMessageTask(dialog);
				break;
		}
	}

	private final int action;
	private final BiometricDialogFragment dialog;
}
