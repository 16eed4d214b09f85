package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadClienteResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadClienteResponse", propOrder = {
    "_return"
})
public class CadClienteResponse {

    // Uses "return" as the XML name because it is a Java keyword. Each repeated element becomes
    // one entry.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadClienteWS> _return;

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
     * {@link ExportaIntegracaoCadClienteWS }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<ExportaIntegracaoCadClienteWS> getReturn() {
        // Never returns null. An absent or empty result gives an empty list.
        if (_return == null) {
        	_return = new ArrayList<ExportaIntegracaoCadClienteWS>();
        }
        // The returned list is the stored one, so changes to it show up in this object.
        return this._return;
    }

}
