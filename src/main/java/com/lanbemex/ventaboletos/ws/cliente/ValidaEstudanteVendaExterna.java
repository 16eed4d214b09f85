package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for validaEstudanteVendaExterna complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaEstudanteVendaExterna", propOrder = { "arg0", "arg1", "arg2", "arg3", "arg4", "arg5" })
public class ValidaEstudanteVendaExterna {

	// Positional arguments of the wrapper element; the order arg0..arg5 in propOrder sets the XML
	// order, so reordering fields changes the message.
	protected Long arg0;

	protected Long arg1;

	// The only text argument; the other five are Long and stay null when omitted.
	protected String arg2;

	protected Long arg3;

	protected Long arg4;

	protected Long arg5;

	/**
	 * Gets the value of the arg0 property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getArg0() {
		return arg0;
	}

	/**
	 * Sets the value of the arg0 property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setArg0(Long value) {
		arg0 = value;
	}

	/**
	 * Gets the value of the arg1 property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getArg1() {
		return arg1;
	}

	/**
	 * Sets the value of the arg1 property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setArg1(Long value) {
		arg1 = value;
	}

	/**
	 * Gets the value of the arg2 property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getArg2() {
		return arg2;
	}

	/**
	 * Sets the value of the arg2 property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setArg2(String value) {
		arg2 = value;
	}

	/**
	 * Gets the value of the arg3 property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getArg3() {
		return arg3;
	}

	/**
	 * Sets the value of the arg3 property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setArg3(Long value) {
		arg3 = value;
	}

	/**
	 * Gets the value of the arg4 property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getArg4() {
		return arg4;
	}

	/**
	 * Sets the value of the arg4 property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setArg4(Long value) {
		arg4 = value;
	}

	/**
	 * Gets the value of the arg5 property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getArg5() {
		return arg5;
	}

	/**
	 * Sets the value of the arg5 property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setArg5(Long value) {
		arg5 = value;
	}

}
