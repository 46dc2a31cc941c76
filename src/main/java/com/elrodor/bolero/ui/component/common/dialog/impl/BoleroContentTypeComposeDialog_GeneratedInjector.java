/*
 * Empty interface declaring no methods or constants, alongside the other dialog injector
 * interfaces.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl;

public interface BoleroContentTypeComposeDialog_GeneratedInjector {}
