/*
 * JAXB root element holding a list of ItensSincronismoEmbarcada records.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ListItensSincronismoEmbarcada {
	
	/**
	 * Unlike the Itens list wrappers, this list starts null. It has no wrapper annotation, so each
	 * entry marshals as its own listSincronismos element, and a null list writes none.
	 */
	private List<ItensSincronismoEmbarcada> listSincronismos;

	public List<ItensSincronismoEmbarcada> getListSincronismos() {
		return listSincronismos;
	}

	public void setListSincronismos(List<ItensSincronismoEmbarcada> listSincronismos) {
		this.listSincronismos = listSincronismos;
	}
	
	
	
}
