package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadLocalidadeResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadLocalidadeResponse", propOrder = {
    "_return"
})
public class CadLocalidadeResponse {

    // XML element "return"; the field is renamed because return is a Java keyword.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadLocalidadeWS> _return;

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
     * {@link ExportaIntegracaoCadLocalidadeWS }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<ExportaIntegracaoCadLocalidadeWS> getReturn() {
        // Guarantees a non-null list; an empty response gives zero entries.
        if (_return == null) {
        	_return = new ArrayList<ExportaIntegracaoCadLocalidadeWS>();
        }
        // This is a live reference; changes here alter the object's marshalled content.
        return this._return;
    }

}
