package com.lanbemex.ws.totvs.titulospagar.axis;

import java.io.Serializable;

import javax.xml.namespace.QName;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Request payload of UTLWS106A: the titles go inside TTITULOS, one TINTPAGSVP element each.
 */
public class TTITSP implements Serializable {

	/**
	 * Serialized as the TTITULOS element with one TINTPAGSVP child per entry.
	 */
	private TINTPAGSVP[] TTITULOS;

	public TINTPAGSVP[] getTTITULOS() {
		return TTITULOS;
	}

	public void setTTITULOS(TINTPAGSVP[] TTITULOS) {
		this.TTITULOS = TTITULOS;
	}

	/**
	 * Element names, schema types and order of the TTITSP type, read by the Axis bean serializer.
	 */
	private static TypeDesc typeDesc = new TypeDesc(TTITSP.class, true);

	static {
		typeDesc.setXmlType(new QName("Integra_Svp_Pagar", "TTITSP"));
		ElementDesc elemField;
		elemField = new ElementDesc();
		elemField.setFieldName("TTITULOS");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "TTITULOS"));
		// ARRAYOFTINTPAGSVP must match the array mapping the stub registers for TINTPAGSVP[]. Item
		// names come from setItemQName below.
		elemField.setXmlType(new QName("Integra_Svp_Pagar", "ARRAYOFTINTPAGSVP"));
		elemField.setItemQName(new QName("Integra_Svp_Pagar", "TINTPAGSVP"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
