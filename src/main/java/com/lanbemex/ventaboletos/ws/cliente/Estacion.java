package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for estacion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "estacion", propOrder = { "id", "numCaja" })
public class Estacion {

    // Long identifier, paired with an Integer cash-register number; both are null when omitted.
    protected Long id;
    protected Integer numCaja;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the numCaja property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getNumCaja() {
        return numCaja;
    }

    /**
     * Sets the value of the numCaja property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setNumCaja(Integer value) {
        this.numCaja = value;
    }

}
