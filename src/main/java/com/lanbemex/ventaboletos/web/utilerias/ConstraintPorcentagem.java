/*
 * Requires a BigDecimal percentage between 0 and 100, with both ends allowed, and rejects null.
 * Every failure uses the same percentage message.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

public class ConstraintPorcentagem implements Constraint {

	@Override
	public void validate(Component comp, Object value) throws WrongValueException {

		if(value==null){
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.PORCENTAGEM"));
		}
		// Compared as double, so 100.00 passes and 100.01 fails.
		if(((BigDecimal) value).doubleValue()>100){
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.PORCENTAGEM"));
		}
		if(((BigDecimal) value).doubleValue()<0){
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.PORCENTAGEM"));
		}
	}

}
