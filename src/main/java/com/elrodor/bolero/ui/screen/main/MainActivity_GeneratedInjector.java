package com.elrodor.bolero.ui.screen.main;

/**
 * Declares no members, so implementing it adds no methods to a class.
 */
public interface MainActivity_GeneratedInjector {}
