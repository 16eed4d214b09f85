package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getTransactionDataResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionDataResponse", propOrder = { "_return" })
public class GetTransactionDataResponse {

    // Also named _return because return is a keyword; elements named "return" repeat once per list
    // item.
    @XmlElement(name = "return")
    protected List<TransactionData> _return;

    /**
     * Gets the value of the return property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the return property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getReturn().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TransactionData }
     *
     *
     */
    public List<TransactionData> getReturn() {
        // The list is created lazily so callers never see null; an absent or empty response gives
        // an empty list.
        if (_return == null) {
            _return = new ArrayList<>();
        }
        // Returns the live list, not a copy; additions and removals change what is marshalled.
        return this._return;
    }

}
