/*
 * Binds an Integer bean property to a combobox by matching the number against the String values of
 * its Comboitem children.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Iterator;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;
import org.zkoss.zul.Comboitem;

public class StringToIntegerConverter implements TypeConverter {

	public StringToIntegerConverter() {
	}

	public Object coerceToUi(Object val, Component comp) {
		if (val != null) {
			// Look for the item with the correct kind
			for (Iterator it = comp.getChildren().iterator(); it.hasNext();) {
				Component child = (Component) it.next();

				if (child instanceof Comboitem) {
					String ret = null;

					if (val instanceof Integer) {
						ret = ((Integer) val).toString();
					}

					if (ret.equals(((Comboitem) child).getValue())) {
						return child;
					}
				}
			}
		}

		return null;
	}

	public Object coerceToBean(Object val, Component cmpnt) {
		// The bound UI value is the selected Comboitem. Its String value is parsed, and no
		// selection or a non-String value gives null.
		val = (val != null) ? ((Comboitem) val).getValue() : null;
		if (val instanceof String) {
			return Integer.valueOf((String) val);
		}
		return null;
	}

}
