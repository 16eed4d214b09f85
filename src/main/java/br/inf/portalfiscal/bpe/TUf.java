package br.inf.portalfiscal.bpe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * State codes of the BPe layout; EX stands for a place abroad.
 */
@XmlType(name = "TUf")
@XmlEnum
public enum TUf {

	AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, EX;

	public String value() {
		return name();
	}

	/**
	 * Unlike buscarUF, a code in the wrong case or with spaces throws IllegalArgumentException,
	 * and null throws NullPointerException.
	 */
	public static TUf fromValue(String v) {
		return valueOf(v);
	}

	/**
	 * Unlike valueOf, an unknown or null code gives null. Surrounding spaces and case are ignored,
	 * so " rj" finds RJ.
	 */
	public static TUf buscarUF(String uf) {
		if (uf == null) {
			return null;
		}
		for (TUf tUf : values()) {
			// The input is trimmed, so "rj " and "RJ" both match.
			if (tUf.name().equalsIgnoreCase(uf.trim())) {
				return tUf;
			}
		}
		return null;
	}
}
