package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for desbloquearAsiento complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desbloquearAsiento", propOrder = { "arg0", "arg1" })
public class DesbloquearAsiento {

    // The argN names follow operation parameter order; element names on the wire are arg0 and
    // arg1, in that order.
    protected String arg0;
    protected Integer arg1;

    /**
     * Gets the value of the arg0 property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setArg0(String value) {
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getArg1() {
        // Null when the element is absent; callers unboxing it must check first.
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setArg1(Integer value) {
        this.arg1 = value;
    }

}
