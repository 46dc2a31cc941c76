/*
 * Single-instance holder with no members; the private constructor leaves INSTANCE as the only
 * object.
 */
package com.elrodor.bolero.ui.screen.main.nudge.state;

public final class NudgeStateHelper {
    public static final NudgeStateHelper INSTANCE = new NudgeStateHelper();

    private NudgeStateHelper() {
    }
}
