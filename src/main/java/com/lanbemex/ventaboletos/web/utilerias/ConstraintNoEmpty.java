/*
 * Makes a field required: a null value, or one whose text is empty, is rejected.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

public class ConstraintNoEmpty implements Constraint {

	public ConstraintNoEmpty() {
		super();
	}

	@Override
	public void validate(Component component, Object value)
			throws WrongValueException {
		// Whitespace is not trimmed, so a value of " " passes.
		if (value == null || value.toString().isEmpty()) {
			throw new WrongValueException(component, Labels.getLabel("MSG.CONSTRAINT.CAMPOOBRIGATORIO"));
		} else {
			return;
		}
	}
}
