/*
 * Wraps a list of CadastroEcf objects in the root element tiposEventoExtraFiscal so the list
 * travels as one XML document.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class TiposEventoExtraFiscal {

    private List<CadastroEcf> items = new ArrayList<CadastroEcf>();

    /**
     * Entries go out as items elements inside a List wrapper; the initial empty list keeps this
     * from returning null unless setItems is given null.
     */
    @XmlElementWrapper(name = "List")
    @XmlElement
    public List<CadastroEcf> getItems() {
	return items;
    }

    public void setItems(List<CadastroEcf> items) {
	this.items = items;
    }

}
