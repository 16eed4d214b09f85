package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadFormaPagamentoResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadFormaPagamentoResponse", propOrder = {
    "_return"
})
public class CadFormaPagamentoResponse {

    // Bound to the element "return". Each occurrence adds one list entry in document order.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadFormaPagamentoWS> _return;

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
     * {@link ExportaIntegracaoCadFormaPagamentoWS }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<ExportaIntegracaoCadFormaPagamentoWS> getReturn() {
        // Never returns null. Zero return elements give an empty list rather than null.
        if (_return == null) {
        	_return = new ArrayList<ExportaIntegracaoCadFormaPagamentoWS>();
        }
        // Returns the live list; modifications are visible to marshalling since no setter exists.
        return this._return;
    }

}
