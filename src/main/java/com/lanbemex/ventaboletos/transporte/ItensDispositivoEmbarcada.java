/*
 * JAXB root element wrapping one list of ItemDispositivoEmbarcada, marshalled as a List element
 * holding one items element per entry.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensDispositivoEmbarcada {

	/**
	 * Starts empty rather than null, so getItems is non-null until setItems replaces the
	 * reference.
	 */
	private List<ItemDispositivoEmbarcada> items = new ArrayList<ItemDispositivoEmbarcada>(0);

	@XmlElementWrapper (name="List")
	@XmlElement
	public List<ItemDispositivoEmbarcada> getItems() {
		return items;
	}

	public void setItems(List<ItemDispositivoEmbarcada> items) {
		this.items = items;
	}
	
}
