/*
 * Contract supplying the text a combobox shows for each item.
 */
package com.lanbemex.ventaboletos.gui.combobox;

public interface DisplayItemCombobox {

	String getDisplay();
}
