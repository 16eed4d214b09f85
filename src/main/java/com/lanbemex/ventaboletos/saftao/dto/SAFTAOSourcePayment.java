/*
 * Same three one-letter constants as SAFTAOSourceBilling, but a separate Java and XML type, so
 * values do not interchange.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SAFTAOSourcePayment")
@XmlEnum
public enum SAFTAOSourcePayment {

	P, I, M;

	public String value() {
		return name();
	}

	public static SAFTAOSourcePayment fromValue(String v) {
		return valueOf(v);
	}

}
