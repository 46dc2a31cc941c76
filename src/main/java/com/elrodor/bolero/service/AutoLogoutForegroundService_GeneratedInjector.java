/*
 * Empty marker interface that the auto-logout service casts its component to while injecting.
 */
package com.elrodor.bolero.service;

public interface AutoLogoutForegroundService_GeneratedInjector {
}
