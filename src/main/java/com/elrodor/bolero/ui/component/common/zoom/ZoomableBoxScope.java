/*
 * Empty scope type; ZoomableBoxScopeImpl implements it with a scale and two offsets.
 */
package com.elrodor.bolero.ui.component.common.zoom;

public interface ZoomableBoxScope {
}
