package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for validarDisponibilidadCorreo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarDisponibilidadCorreo", propOrder = { "arg0" })

public class ValidarDisponibilidadCorreo {

	// Single positional argument; the name arg0 is the element name through field binding.
	protected String arg0;

	/**
	 * Gets the value of the arg0 property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getArg0() {
		return arg0;
	}

	/**
	 * Sets the value of the arg0 property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setArg0(String value) {
		arg0 = value;
	}

}
