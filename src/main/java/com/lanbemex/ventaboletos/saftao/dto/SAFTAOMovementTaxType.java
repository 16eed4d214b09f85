/*
 * Two-constant XML enumeration; fromValue's valueOf throws IllegalArgumentException on unknown
 * text and NullPointerException on null.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SAFTAOMovementTaxType")
@XmlEnum
public enum SAFTAOMovementTaxType {

	IVA, NS;

	public String value() {
		return name();
	}

	public static SAFTAOMovementTaxType fromValue(String v) {
		return valueOf(v);
	}

}
