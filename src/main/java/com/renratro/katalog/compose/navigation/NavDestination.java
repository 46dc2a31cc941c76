/*
 * Declares a single method, a(), that returns an androidx NavController.
 */
package com.renratro.katalog.compose.navigation;

import androidx.navigation.NavController;

public interface NavDestination {
    NavController a();
}
