/*
 * Contract for combobox items that autocomplete matches by a string id.
 */
package com.lanbemex.ventaboletos.gui.combobox;

public interface AutoCompleteByIdCombobox {

	String getId();
	
}
