/*
 * Wraps the ItemCliente result of the validaEstudanteVendaExterna call, so JAXB can read it from
 * the response.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for validaEstudanteVendaExternaResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaEstudanteVendaExternaResponse", propOrder = { "_return" })

public class ValidaEstudanteVendaExternaResponse {

	// The element is named return, which is a Java keyword, so the field is prefixed with an
	// underscore and this annotation restores the XML name.
	@XmlElement(name = "return")
	protected ItemCliente _return;

	public ItemCliente getReturn() {
		return _return;
	}

	public void setReturn(ItemCliente value) {
		_return = value;
	}

}
