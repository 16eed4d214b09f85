/*
 * Does the same combobox binding as the Integer converter, but for Short bean properties.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Iterator;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;
import org.zkoss.zul.Comboitem;

public class StringToShortConverter implements TypeConverter {

	public StringToShortConverter() {
	}

	@Override
	public Object coerceToUi(Object val, Component comp) {
		if (val != null) {
			// Look for the item with the correct kind
			for (Iterator it = comp.getChildren().iterator(); it.hasNext();) {
				Component child = (Component) it.next();

				if (child instanceof Comboitem) {
					String ret = null;

					if (val instanceof Short) {
						// String.valueOf gives the plain number text, so Short 7 matches a
						// Comboitem whose value is "7".
						ret = String.valueOf(val);
					}

					if (ret.equals(((Comboitem) child).getValue())) {
						return child;
					}
				}
			}
		}

		return null;
	}

	@Override
	public Object coerceToBean(Object val, Component cmpnt) {
		val = (val != null) ? ((Comboitem) val).getValue() : null;
		if (val instanceof String) {
			// parseShort throws NumberFormatException if the item value is not a whole number
			// between -32768 and 32767.
			return Short.parseShort((String) val);
		}
		return null;
	}

}
