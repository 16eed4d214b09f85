/*
 * Checks that a value parses as a number written with dots as thousand separators and a comma as
 * the decimal mark.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

public class ConstraintDecimalBoxNumberValid implements Constraint {

	@Override
	public void validate(Component comp, Object value)
			throws WrongValueException {
		try {
			// Dots are dropped and the comma becomes a dot, so "1.234,56" parses as 1234.56. Input
			// such as "12a", "1,2,3" or a null value fails with the same message.
			@SuppressWarnings("unused")
			BigDecimal dummy = new BigDecimal(value.toString().replace(".", "").replace(",", "."));
		} catch(NumberFormatException e) {
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.DECIMALBOXISNOTANUMBER"));
		} catch (NullPointerException e) {
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.DECIMALBOXISNOTANUMBER"));
		}
	}
}
