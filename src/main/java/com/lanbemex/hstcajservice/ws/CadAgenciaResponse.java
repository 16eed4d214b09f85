/*
 * JAXB wrapper for the cadAgencia reply. The proxy returns its list of agency records from
 * BilheteService.cadAgencia.
 */
package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadAgenciaResponse", propOrder = {
    "_return"
})
public class CadAgenciaResponse {

    // Each entry is read from or written to a repeated <return> element. The underscore avoids the
    // reserved word.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadAgenciaWS> _return;

    /**
     * Gets the value of the return property, creating the list if absent.
     *
     */
    public List<ExportaIntegracaoCadAgenciaWS> getReturn() {
        // The list is built lazily, so a reply with no records gives an empty list rather than
        // null.
        if (_return == null) {
            _return = new ArrayList<ExportaIntegracaoCadAgenciaWS>();
        }
        return this._return;
    }

}
