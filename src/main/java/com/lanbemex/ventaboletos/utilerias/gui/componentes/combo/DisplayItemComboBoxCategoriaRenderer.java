/*
 * Renders each combobox row as text, adding an icon when the item's getCorPoltrona matches a
 * TipoPassagemCores constant name.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes.combo;

import com.lanbemex.ventaboletos.enums.TipoPassagemCores;
import com.lanbemex.ventaboletos.gui.combobox.DisplayItemComboboxCategoria;

import java.awt.Component;
import java.net.URL;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Shows each category by its getDisplay text, with the image of its seat colour (VERDE, AZUL...)
 * in front when the category has one.
 */
public class DisplayItemComboBoxCategoriaRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (!(value instanceof DisplayItemComboboxCategoria)) {
			// A null value is shown as a single space so the row still renders as a blank line.
			return super.getListCellRendererComponent(list, value == null ? " " : value, index, isSelected, cellHasFocus);
		}
		DisplayItemComboboxCategoria categoria = (DisplayItemComboboxCategoria) value;
		JLabel label = (JLabel) super.getListCellRendererComponent(list, categoria.getDisplay(), index, isSelected, cellHasFocus);
		URL imagen = null;
		if (categoria.getCorPoltrona() != null) {
			// The match is exact and case-sensitive on the constant name; with no match, or when
			// getResource finds nothing at getUrl, imagen stays null.
			for (TipoPassagemCores cor : TipoPassagemCores.values()) {
				if (cor.name().equals(categoria.getCorPoltrona())) {
					imagen = getClass().getResource(cor.getUrl());
				}
			}
		}
		// Set after the super call, which configures the label's icon itself, so this choice
		// decides the icon shown for category rows.
		label.setIcon(imagen == null ? null : new ImageIcon(imagen));
		return label;
	}
}
