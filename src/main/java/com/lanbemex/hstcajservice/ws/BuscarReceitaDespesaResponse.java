/*
 * JAXB wrapper for the buscarReceitaDespesa reply. The proxy returns its list from
 * BilheteService.buscarReceitaDespesa.
 */
package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarReceitaDespesaResponse", propOrder = {
    "_return"
})
public class BuscarReceitaDespesaResponse {

    // Each entry maps to one <return> element. The underscore avoids the reserved word return.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoReceitaDespesaWS> _return;

    /**
     * Gets the value of the return property, creating the list if absent.
     *
     */
    public List<ExportaIntegracaoReceitaDespesaWS> getReturn() {
        // If the reply had no <return> elements the field stays null, so it is replaced with an
        // empty live list here.
        if (_return == null) {
            _return = new ArrayList<ExportaIntegracaoReceitaDespesaWS>();
        }
        return this._return;
    }

}
