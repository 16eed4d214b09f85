/*
 * Declares a single lookup that turns a parameter name into a label string.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.labellocator;

public interface MenuLabelLocator {
	
	String getLabel(String parameterName);
}
