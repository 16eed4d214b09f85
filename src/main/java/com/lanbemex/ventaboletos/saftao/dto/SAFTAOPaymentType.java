/*
 * Three-constant XML enumeration written as constant names; fromValue throws
 * IllegalArgumentException for text not matching a name exactly.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SAFTAOPaymentType")
@XmlEnum
public enum SAFTAOPaymentType {

	RC, RG, AR;

	public String value() {
		return name();
	}

	public static SAFTAOPaymentType fromValue(String v) {
		return valueOf(v);
	}

}
