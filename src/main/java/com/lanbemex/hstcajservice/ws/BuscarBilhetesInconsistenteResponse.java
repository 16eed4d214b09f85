/*
 * JAXB wrapper for the buscarBilhetesInconsistente reply. The proxy unwraps its list and returns
 * it from BilheteService.
 */
package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarBilhetesInconsistenteResponse", propOrder = {
    "_return"
})
public class BuscarBilhetesInconsistenteResponse {

    // Each entry is a repeated <return> element. The underscore is needed because return is a Java
    // keyword.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoWS> _return;

    /**
     * Gets the value of the return property, creating the list if absent.
     *
     */
    public List<ExportaIntegracaoWS> getReturn() {
        // Creating the list on demand means an empty reply yields an empty list, never null.
        if (_return == null) {
            _return = new ArrayList<ExportaIntegracaoWS>();
        }
        return this._return;
    }

}
