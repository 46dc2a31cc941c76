/*
 * Empty interface that Hilt_BoleroComposeDialog casts its component to when first attached.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl;

public interface BoleroComposeDialog_GeneratedInjector {}
