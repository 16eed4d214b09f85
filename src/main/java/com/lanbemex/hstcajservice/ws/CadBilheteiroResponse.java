package com.lanbemex.hstcajservice.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadBilheteiroResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadBilheteiroResponse", propOrder = {
    "_return"
})
public class CadBilheteiroResponse {

    // Mapped to the element name "return", which cannot be a Java field name. Repeated elements
    // each become one list entry, in document order.
    @XmlElement(name = "return")
    protected List<ExportaIntegracaoCadBilheteiroWS> _return;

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
     * {@link ExportaIntegracaoCadBilheteiroWS }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<ExportaIntegracaoCadBilheteiroWS> getReturn() {
        // Lazy creation means callers never get null. A response with no return elements yields an
        // empty list.
        if (_return == null) {
        	_return = new ArrayList<ExportaIntegracaoCadBilheteiroWS>();
        }
        // This is the live list, not a copy. Adding to it changes what is marshalled, and there is
        // no setter.
        return this._return;
    }

}
