/*
 * Wraps a list of ItemFiscalAliquotaEmpresa objects in the root element itensAliquotaEmpresa so
 * the whole list travels as one XML document.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensAliquotaEmpresa {

    private List<ItemFiscalAliquotaEmpresa> items = new ArrayList<ItemFiscalAliquotaEmpresa>();

    /**
     * Entries are written as items elements inside a wrapper named List; the list starts empty, so
     * this returns null only after setItems(null).
     */
    @XmlElementWrapper(name = "List")
    @XmlElement
    public List<ItemFiscalAliquotaEmpresa> getItems() {
	return items;
    }

    public void setItems(List<ItemFiscalAliquotaEmpresa> items) {
	this.items = items;
    }

}
