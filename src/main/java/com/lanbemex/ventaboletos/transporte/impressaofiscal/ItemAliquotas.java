/*
 * JAXB root element that carries a list of ItemAliquota entries. adicionarAliquota appends to
 * whatever list getItems returns, so a list installed by setItems is the one that grows.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItemAliquotas {
	/**
	 * Starts as an empty list so adicionarAliquota works without a prior setItems.
	 */
	private List<ItemAliquota> items = new ArrayList<ItemAliquota>(0);
	
	public ItemAliquotas() {
		
	}
	
	public void adicionarAliquota(String estado, String indice, String aliquota) {
		this.getItems().add(new ItemAliquota(estado, indice, aliquota));
	}

	/**
	 * Marshals the entries inside a wrapper element named List, one child element per item.
	 */
	@XmlElementWrapper(name = "List")
	@XmlElement
	public List<ItemAliquota> getItems() {
		return items;
	}
	
	public void setItems(List<ItemAliquota> items) {
		this.items = items;
	}
	
}
