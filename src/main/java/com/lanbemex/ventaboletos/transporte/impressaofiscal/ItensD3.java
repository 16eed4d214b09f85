/*
 * Wraps a list of ItemFiscalD3 objects in the root element itensD3 so the list travels as one XML
 * document.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensD3 {

    private List<ItemFiscalD3> items = new ArrayList<ItemFiscalD3>();

    /**
     * Entries go out as items elements inside a List wrapper; the initial empty list keeps this
     * from returning null unless setItems is given null.
     */
    @XmlElementWrapper(name = "List")
    @XmlElement
    public List<ItemFiscalD3> getItems() {
	return items;
    }

    public void setItems(List<ItemFiscalD3> items) {
	this.items = items;
    }

}
