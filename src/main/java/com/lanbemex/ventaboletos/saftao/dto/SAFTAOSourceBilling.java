/*
 * XML enumeration of three one-letter constants; value returns the name, and fromValue rejects
 * unmatched text with IllegalArgumentException.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SAFTAOSourceBilling")
@XmlEnum
public enum SAFTAOSourceBilling {

	P, I, M;

	public String value() {
		return name();
	}

	public static SAFTAOSourceBilling fromValue(String v) {
		return valueOf(v);
	}

}
