/*
 * Wraps a list of ItemFiscalRelgerencialEmpresa objects in the root element
 * itensRelatorioGerencialEmpresa so the list travels as one XML document.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensRelatorioGerencialEmpresa {

    private List<ItemFiscalRelgerencialEmpresa> items = new ArrayList<ItemFiscalRelgerencialEmpresa>();

    /**
     * Entries are written as items elements inside a wrapper named List; the list starts empty, so
     * this returns null only after setItems(null).
     */
    @XmlElementWrapper(name = "List")
    @XmlElement
    public List<ItemFiscalRelgerencialEmpresa> getItems() {
	return items;
    }

    public void setItems(List<ItemFiscalRelgerencialEmpresa> items) {
	this.items = items;
    }

}
