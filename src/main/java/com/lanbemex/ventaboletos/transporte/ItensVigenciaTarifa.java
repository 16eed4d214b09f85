/*
 * JAXB root element holding a list of VigenciaTarifa records. No constructor is declared, so the
 * implicit public no-argument one serves JAXB.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensVigenciaTarifa {

	private List<VigenciaTarifa> items = new ArrayList<VigenciaTarifa>(0);

	/**
	 * Entries appear as items elements inside a List wrapper element.
	 */
	@XmlElementWrapper(name = "List")
	@XmlElement
	public List<VigenciaTarifa> getItems() {
		return items;
	}

	public void setItems(List<VigenciaTarifa> items) {
		this.items = items;
	}

}
