package com.lanbemex.ws.totvs.fornecedor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the operation, holding the supplier element sent to UTLWS108A.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "incfornec" })
@XmlRootElement(name = "UTLWS108A")
public class UTLWS108A {

	// Required, so the schema expects this element; the code still does not stop a null value from
	// being set.
	@XmlElement(name = "INCFORNEC", required = true)
	protected TSVPFORNECEDOR incfornec;

	/**
	 * Gets the value of the incfornec property.
	 * 
	 * @return possible object is {@link TSVPFORNECEDOR }
	 * 
	 */
	public TSVPFORNECEDOR getINCFORNEC() {
		return incfornec;
	}

	/**
	 * Sets the value of the incfornec property.
	 * 
	 * @param value
	 *            allowed object is {@link TSVPFORNECEDOR }
	 * 
	 */
	public void setINCFORNEC(TSVPFORNECEDOR value) {
		this.incfornec = value;
	}

}
