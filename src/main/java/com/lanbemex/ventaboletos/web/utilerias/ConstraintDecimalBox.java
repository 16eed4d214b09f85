/*
 * Rejects a decimal box value that is null, zero or negative, or above 9999999.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

public class ConstraintDecimalBox implements Constraint {

	@Override
	public void validate(Component comp, Object value)
			throws WrongValueException {
		// The bound works out as 999999900 / 100.0 = 9999999.0, so 9999999 passes and 9999999.01
		// fails. The value is cast to BigDecimal, so the box must supply one.
		if (value == null
				|| ((BigDecimal) value).doubleValue() > (9999999 * 100)/100.0
				|| ((BigDecimal) value).doubleValue() <= 0) {
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.DECIMALBOX"));
		} else {
			return;
		}
	}

}
