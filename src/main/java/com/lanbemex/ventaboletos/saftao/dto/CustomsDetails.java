/*
 * JAXB-bound type holding zero or more UNNumber string elements; the getter creates the list on
 * first access and returns it live, so callers add entries to it directly.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomsDetails", propOrder = { "unNumber" })
public class CustomsDetails {

	@XmlElement(name = "UNNumber")
	protected List<String> unNumber;

	public List<String> getUNNumber() {
		if (unNumber == null) {
			unNumber = new ArrayList<String>();
		}
		return this.unNumber;
	}

}
