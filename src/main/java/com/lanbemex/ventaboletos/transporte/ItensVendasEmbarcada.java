/*
 * JAXB root element that carries a list of VendaEmbarcada records.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensVendasEmbarcada {
	
	private List<VendaEmbarcada> items = new ArrayList<VendaEmbarcada>(0);

	public ItensVendasEmbarcada() {
	}

	/**
	 * Each entry marshals as an items element inside a List wrapper. Because the field starts as
	 * an empty list, getItems returns a non-null list until setItems replaces it.
	 */
	@XmlElementWrapper(name = "List")
    @XmlElement
	public List<VendaEmbarcada> getItems() {
		return items;
	}

	public void setItems(List<VendaEmbarcada> items) {
		this.items = items;
	}
	
	
	
}
