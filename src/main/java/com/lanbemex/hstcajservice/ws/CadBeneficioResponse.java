/*
 * JAXB wrapper for the cadBeneficio reply. The proxy returns its list of records from
 * BilheteService.cadBeneficio.
 */
package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadBeneficioResponse", propOrder = {
    "_return"
})
public class CadBeneficioResponse {

    // Each entry is one repeated <return> element. The field name avoids the reserved word return.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadBeneficioWS> _return;

    /**
     * Gets the value of the return property, creating the list if absent.
     *
     */
    public List<ExportaIntegracaoCadBeneficioWS> getReturn() {
        // The list is created on first access, so callers always get a list they can add to, empty
        // when nothing came back.
        if (_return == null) {
            _return = new ArrayList<ExportaIntegracaoCadBeneficioWS>();
        }
        return this._return;
    }

}
