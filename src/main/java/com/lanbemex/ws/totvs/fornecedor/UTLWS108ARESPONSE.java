package com.lanbemex.ws.totvs.fornecedor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for the operation; the result comes back as a single string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "utlws108ARESULT" })
@XmlRootElement(name = "UTLWS108ARESPONSE")
public class UTLWS108ARESPONSE {

	// The string is returned as received; any meaning in its contents is left to the caller.
	@XmlElement(name = "UTLWS108ARESULT", required = true)
	protected String utlws108ARESULT;

	/**
	 * Gets the value of the utlws108ARESULT property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUTLWS108ARESULT() {
		return utlws108ARESULT;
	}

	/**
	 * Sets the value of the utlws108ARESULT property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUTLWS108ARESULT(String value) {
		this.utlws108ARESULT = value;
	}

}
