/*
 * Accepts an empty field, or else a string shaped like an email address.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;
import org.zkoss.zul.SimpleConstraint;

public class ConstraintEmailOrEmpty implements Constraint {

	@Override
	public void validate(Component comp, Object value)
			throws WrongValueException {
		if (value == null || value.toString().equals(""))
			return;
		try {
			new SimpleConstraint("/.+@.+\\.[a-zA-Z]+/").validate(comp, value);
		} catch (WrongValueException w) {
			throw new WrongValueException(comp, Labels.getLabel("MSG.emailValido"));
		}
	}
}
