/*
 * Accepts only values whose whole text is one or more decimal digits.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

/**
 * validador que o componente deve conter apenas números
 */
public class ConstraintNumbersOnly implements Constraint{

	@Override
	public void validate(Component comp, Object value) throws WrongValueException {
		// matches covers the full string, so "12a" and "" fail. The rejected value is appended to
		// the message.
		if (!value.toString().matches("\\d+")){
			throw new WrongValueException(comp, "Somente números " + value);
		}
	}
}
