package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for itemBoletoReporte complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemBoletoReporte", propOrder = { "categoria", "destino", "empresa", "folio", "precio", "servicio" })
public class ItemBoletoReporte {

    protected String categoria;
    protected String destino;
    protected String empresa;
    // Held as a String, so leading zeros in the number survive.
    protected String folio;
    // Null when absent; the report should not assume a zero price.
    protected BigDecimal precio;
    protected String servicio;

    /**
     * Gets the value of the categoria property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCategoria() {
        return categoria;
    }

    /**
     * Sets the value of the categoria property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCategoria(String value) {
        this.categoria = value;
    }

    /**
     * Gets the value of the destino property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDestino() {
        return destino;
    }

    /**
     * Sets the value of the destino property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDestino(String value) {
        this.destino = value;
    }

    /**
     * Gets the value of the empresa property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEmpresa() {
        return empresa;
    }

    /**
     * Sets the value of the empresa property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEmpresa(String value) {
        this.empresa = value;
    }

    /**
     * Gets the value of the folio property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFolio() {
        return folio;
    }

    /**
     * Sets the value of the folio property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFolio(String value) {
        this.folio = value;
    }

    /**
     * Gets the value of the precio property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getPrecio() {
        return precio;
    }

    /**
     * Sets the value of the precio property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setPrecio(BigDecimal value) {
        this.precio = value;
    }

    /**
     * Gets the value of the servicio property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getServicio() {
        return servicio;
    }

    /**
     * Sets the value of the servicio property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setServicio(String value) {
        this.servicio = value;
    }

}
