/*
 * Wraps a list of ItemFiscalTotalizadorNaoFiscalEmpresa objects in the root element
 * totalizadoresNaoFiscaisEmpresa so the list travels as one XML document.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class TotalizadoresNaoFiscaisEmpresa {

    private List<ItemFiscalTotalizadorNaoFiscalEmpresa> items = new ArrayList<ItemFiscalTotalizadorNaoFiscalEmpresa>();

    /**
     * Entries are written as items elements inside a wrapper named List; the list starts empty, so
     * this returns null only after setItems(null).
     */
    @XmlElementWrapper(name = "List")
    @XmlElement
    public List<ItemFiscalTotalizadorNaoFiscalEmpresa> getItems() {
	return items;
    }

    public void setItems(List<ItemFiscalTotalizadorNaoFiscalEmpresa> items) {
	this.items = items;
    }

}
