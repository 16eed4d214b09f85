/*
 * Combobox item contract that adds getCorPoltrona beside the display text.
 */
package com.lanbemex.ventaboletos.gui.combobox;

public interface DisplayItemComboboxCategoria {

	String getDisplay();
	String getCorPoltrona();
}
