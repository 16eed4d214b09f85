package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for detalleDiagrama complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleDiagrama", propOrder = { "asiento", "coluna", "fila", "orientacion", "status" })
public class DetalleDiagrama {

    // Seat label kept as text, so non-numeric labels are accepted as sent.
    protected String asiento;
    // Column and row are wrappers; a missing position comes back as null rather than 0.
    protected Integer coluna;
    protected Integer fila;
    protected String orientacion;
    // Free text with no enumeration enforced by this class.
    protected String status;

    /**
     * Gets the value of the asiento property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAsiento() {
        return asiento;
    }

    /**
     * Sets the value of the asiento property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAsiento(String value) {
        this.asiento = value;
    }

    /**
     * Gets the value of the coluna property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getColuna() {
        return coluna;
    }

    /**
     * Sets the value of the coluna property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setColuna(Integer value) {
        this.coluna = value;
    }

    /**
     * Gets the value of the fila property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getFila() {
        return fila;
    }

    /**
     * Sets the value of the fila property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setFila(Integer value) {
        this.fila = value;
    }

    /**
     * Gets the value of the orientacion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOrientacion() {
        return orientacion;
    }

    /**
     * Sets the value of the orientacion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOrientacion(String value) {
        this.orientacion = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStatus(String value) {
        this.status = value;
    }

}
