/*
 * Applies the decimal box range rule to Double values: null, zero or negative, or above 9999999.0
 * is rejected with the decimal box message.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

public class ConstraintDoubleBox implements Constraint {

	@Override
	public void validate(Component comp, Object value)
			throws WrongValueException {
		if (value == null
				|| ((Double) value).doubleValue() > (9999999 * 100)/100.0
				|| ((Double) value).doubleValue() <= 0) {
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.DECIMALBOX"));
		} else {
			return;
		}
	}

}
