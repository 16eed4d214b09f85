/*
 * Validates a MAC address typed as twelve hex digits, with optional hyphens.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

public class MACConstraint implements Constraint {

	@Override
	public void validate(Component cmpnt, Object o) throws WrongValueException {
		if ( o == null ){
			throw new WrongValueException( cmpnt, Labels.getLabel("MSG.CONSTRAINT.MACConstraint") );
		}
		String strMAC = o.toString();
		// Only hyphens are stripped, so "00-1A-2B-3C-4D-5E" becomes twelve characters and passes,
		// while a colon-separated address fails the length check.
		strMAC= strMAC.replaceAll("-", "");
		if( strMAC.length() != 12 ){
			throw new WrongValueException( cmpnt, Labels.getLabel("MSG.CONSTRAINT.MACConstraint") );
		}
		try{
			// Twelve hex digits fit in a long, so only a non-hex character makes this throw.
			Long.parseLong(strMAC, 16);
		}catch(Throwable t){
			throw new WrongValueException( cmpnt, Labels.getLabel("MSG.CONSTRAINT.MACConstraint") );
		}
	}

}
