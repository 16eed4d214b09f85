package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadReceitaDespesaResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadReceitaDespesaResponse", propOrder = {
    "_return"
})
public class CadReceitaDespesaResponse {

    // Each "return" element in the reply becomes one entry, kept in document order.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadReceitaDespesaWS> _return;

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
     * {@link ExportaIntegracaoCadReceitaDespesaWS }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<ExportaIntegracaoCadReceitaDespesaWS> getReturn() {
        // Never null after this check, even when the reply held no entries.
        if (_return == null) {
        	_return = new ArrayList<ExportaIntegracaoCadReceitaDespesaWS>();
        }
        // Returns the stored list itself; with no setter, this is the only way to change it.
        return this._return;
    }

}
