/*
 * JAXB root element that carries a list of ServicoEmbarcada records as one document.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensServicosEmbarcada {
	
	private List<ServicoEmbarcada> items = new ArrayList<ServicoEmbarcada>(0);

	public ItensServicosEmbarcada() {
	}

	/**
	 * Each entry marshals as an items element inside a List wrapper. The field starts as an empty
	 * list, so an instance whose list was never set writes an empty wrapper rather than nothing.
	 */
	@XmlElementWrapper(name = "List")
    @XmlElement
	public List<ServicoEmbarcada> getItems() {
		return items;
	}

	public void setItems(List<ServicoEmbarcada> items) {
		this.items = items;
	}
	
	
	
}
