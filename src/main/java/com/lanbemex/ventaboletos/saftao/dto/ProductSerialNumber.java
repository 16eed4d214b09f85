/*
 * JAXB-bound type holding a list of SerialNumber strings; the getter creates the list on first
 * access and returns it live, and an empty list writes no elements although the element is marked
 * required.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductSerialNumber", propOrder = { "serialNumber" })
public class ProductSerialNumber {

	@XmlElement(name = "SerialNumber", required = true)
	protected List<String> serialNumber;

	public List<String> getSerialNumber() {
		if (serialNumber == null) {
			serialNumber = new ArrayList<String>();
		}
		return this.serialNumber;
	}

}
