package com.lanbemex.ws.totvs.titulosreceber.axis;

import java.io.Serializable;

import javax.xml.namespace.QName;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Request payload of UTLWS104A: the titles go inside TTITULOS, one TINTEGSVP element each.
 */
public class TTITS implements Serializable {

	private TINTEGSVP[] TTITULOS;

	public TINTEGSVP[] getTTITULOS() {
		return TTITULOS;
	}

	public void setTTITULOS(TINTEGSVP[] TTITULOS) {
		this.TTITULOS = TTITULOS;
	}

	/**
	 * Element names, schema types and order of the TTITS type, read by the Axis bean serializer.
	 */
	private static TypeDesc typeDesc = new TypeDesc(TTITS.class, true);

	static {
		typeDesc.setXmlType(new QName("Integra_Svp_Receber", "TTITS"));
		ElementDesc elemField;
		elemField = new ElementDesc();
		elemField.setFieldName("TTITULOS");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "TTITULOS"));
		elemField.setXmlType(new QName("Integra_Svp_Receber", "ARRAYOFTINTEGSVP"));
		elemField.setItemQName(new QName("Integra_Svp_Receber", "TINTEGSVP"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
