/*
 * Declares an empty interface for the callback activity's generated injector.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback;

public interface ItsmeCallbackActivity_GeneratedInjector {
}
