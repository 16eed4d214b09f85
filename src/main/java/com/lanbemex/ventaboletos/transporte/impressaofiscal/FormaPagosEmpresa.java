/*
 * JAXB root element holding ItemFiscalFormpagoEmpresa entries. The list starts as an empty
 * ArrayList, so getItems is non-null until setItems replaces it, possibly with null.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FormaPagosEmpresa {

    private List<ItemFiscalFormpagoEmpresa> items = new ArrayList<ItemFiscalFormpagoEmpresa>();

    /**
     * Annotated on the getter, so the entries are written inside a List wrapper element, each as
     * an element named after the property, items.
     */
    @XmlElementWrapper(name = "List")
    @XmlElement
    public List<ItemFiscalFormpagoEmpresa> getItems() {
        return this.items;
    }

    public void setItems(List<ItemFiscalFormpagoEmpresa> items) {
        this.items = items;
    }
}
