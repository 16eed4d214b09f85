package br.inf.portalfiscal.bpe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * State codes without EX, for fields that must name a Brazilian state (trip start, issuer
 * address).
 */
@XmlType(name = "TUF_sem_EX")
@XmlEnum
public enum TUfSemEX {

	/**
	 * These are TUf's constants without EX, so a TUf.EX value has no counterpart here.
	 */
	AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO;

	public String value() {
		return name();
	}

	/**
	 * Unknown codes, EX among them, throw IllegalArgumentException.
	 */
	public static TUfSemEX fromValue(String v) {
		return valueOf(v);
	}
}
