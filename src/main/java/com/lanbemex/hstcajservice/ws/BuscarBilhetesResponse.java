/*
 * JAXB wrapper for the buscarBilhetes reply, whose return list the proxy hands back from
 * BilheteService.buscarBilhetes.
 */
package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarBilhetesResponse", propOrder = {
    "_return"
})
public class BuscarBilhetesResponse {

    // The list is marshalled as repeated <return> elements. The field is named _return because
    // return is reserved.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoWS> _return;

    /**
     * Gets the value of the return property, creating the list if absent.
     *
     */
    public List<ExportaIntegracaoWS> getReturn() {
        // The list is created on first access, so callers can add to the live list and never get
        // null.
        if (_return == null) {
            _return = new ArrayList<ExportaIntegracaoWS>();
        }
        return this._return;
    }

}
