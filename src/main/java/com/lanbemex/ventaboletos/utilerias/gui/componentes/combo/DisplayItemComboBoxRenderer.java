package com.lanbemex.ventaboletos.utilerias.gui.componentes.combo;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each combobox item by its getDisplay text; an empty slot shows as a blank line.
 */
public class DisplayItemComboBoxRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Values that are not display items, such as typed strings, pass through unchanged. A null
		// value or null display text becomes a single space.
		Object texto = value instanceof DisplayItemCombobox ? ((DisplayItemCombobox) value).getDisplay() : value;
		return super.getListCellRendererComponent(list, texto == null ? " " : texto, index, isSelected, cellHasFocus);
	}
}
