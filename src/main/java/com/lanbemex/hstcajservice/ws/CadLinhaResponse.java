package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadLinhaResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadLinhaResponse", propOrder = {
    "_return"
})
public class CadLinhaResponse {

    // Maps the element "return" to this list, one entry per occurrence.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadLinhaWS> _return;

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
     * {@link ExportaIntegracaoCadLinhaWS }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<ExportaIntegracaoCadLinhaWS> getReturn() {
        // Lazily created so the getter never yields null, including for an empty response.
        if (_return == null) {
        	_return = new ArrayList<ExportaIntegracaoCadLinhaWS>();
        }
        // The list is shared, not copied, so callers add items through this reference.
        return this._return;
    }

}
