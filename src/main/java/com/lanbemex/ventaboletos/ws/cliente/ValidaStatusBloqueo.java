package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for validaStatusBloqueo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaStatusBloqueo", propOrder = { "arg0" })

public class ValidaStatusBloqueo {

	// No setter: callers add through the live list that getArg0 returns.
	protected List<Boleto> arg0;

	/**
	 * Gets the value of the arg0 property.
	 *
	 */
	public List<Boleto> getArg0() {
		// Lazy creation means the getter never returns null, though serializing before any call
		// leaves the element out.
		if (arg0 == null) {
			arg0 = new ArrayList<Boleto>();
		}
		return this.arg0;
	}

}
