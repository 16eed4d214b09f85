/*
 * Applies the inclusive 0 to 100 percentage range to a BigDecimal value and lets a null value
 * through.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

public class ConstraintPorcentagemAllowNull implements Constraint {

	/*
	 * Funciona como um constraint de porcentagem mas permite que o valor seja null
	 */
	@Override
	public void validate(Component comp, Object value) throws WrongValueException {

		// An empty box yields null here and is accepted. A non-null value must be a BigDecimal for
		// the casts below.
		if (value != null) {
			if(((BigDecimal) value).doubleValue() > 100){
				throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.PORCENTAGEM"));
			}

			if(((BigDecimal) value).doubleValue() < 0) {
				throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.PORCENTAGEM"));
			}
		}
	}
}
