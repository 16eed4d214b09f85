package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadEstadoResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadEstadoResponse", propOrder = {
    "_return"
})
public class CadEstadoResponse {

    // Uses the XML name "return", which is not a legal Java identifier, so the field carries a
    // leading underscore.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadEstadoWS> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExportaIntegracaoCadEstadoWS }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<ExportaIntegracaoCadEstadoWS> getReturn() {
        // Created on first access, so callers need no null check even when no entries arrived.
        if (_return == null) {
        	_return = new ArrayList<ExportaIntegracaoCadEstadoWS>();
        }
        // This is a live reference; there is no setter, and mutation goes through this list.
        return this._return;
    }

}
