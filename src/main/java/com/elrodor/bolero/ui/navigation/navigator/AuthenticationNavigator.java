/*
 * Navigation contract for the authentication flow: go back, or open a route string.
 */
package com.elrodor.bolero.ui.navigation.navigator;

public interface AuthenticationNavigator {
    void navigateBack();

    void navigateTo(String route);
}
