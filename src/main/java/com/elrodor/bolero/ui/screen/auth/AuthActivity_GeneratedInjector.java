/*
 * Empty interface that declares no methods.
 */
package com.elrodor.bolero.ui.screen.auth;

public interface AuthActivity_GeneratedInjector {
}
