package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for insertarTaxaConveniencia complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insertarTaxaConveniencia", propOrder = { "arg0", "arg1", "arg2" })
public class InsertarTaxaConveniencia {

    // The argument order in propOrder fixes element order on the wire; swapping fields changes the
    // request.
    protected Integer arg0;
    protected String arg1;
    // BigDecimal preserves the scale of the amount exactly as given.
    protected BigDecimal arg2;

    /**
     * Gets the value of the arg0 property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setArg0(Integer value) {
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setArg1(String value) {
        this.arg1 = value;
    }

    /**
     * Gets the value of the arg2 property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getArg2() {
        return arg2;
    }

    /**
     * Sets the value of the arg2 property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setArg2(BigDecimal value) {
        this.arg2 = value;
    }

}
