package com.renratro.katalog.compose.navigation;

public interface NavDestination {
    NavController a();
}
