package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for disponibilidad complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "disponibilidad", propOrder = { "cantidad", "categoriaId", "importeOutros", "importePedagio",
        "importeSeguro", "importeTarifa", "importeTaxaEmbarque" })
public class Disponibilidad {

    // Null when absent; treat as unknown rather than zero seats.
    protected Integer cantidad;
    protected Integer categoriaId;
    // All amounts are BigDecimal so that sums of the components keep exact cents, for example
    // 10.50 + 2.25 = 12.75 with no rounding.
    protected BigDecimal importeOutros;
    protected BigDecimal importePedagio;
    protected BigDecimal importeSeguro;
    // Each component may be null independently; a total over them must skip or default nulls or it
    // throws.
    protected BigDecimal importeTarifa;
    protected BigDecimal importeTaxaEmbarque;

    /**
     * Gets the value of the cantidad property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCantidad() {
        return cantidad;
    }

    /**
     * Sets the value of the cantidad property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCantidad(Integer value) {
        this.cantidad = value;
    }

    /**
     * Gets the value of the categoriaId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCategoriaId() {
        return categoriaId;
    }

    /**
     * Sets the value of the categoriaId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCategoriaId(Integer value) {
        this.categoriaId = value;
    }

    /**
     * Gets the value of the importeOutros property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImporteOutros() {
        return importeOutros;
    }

    /**
     * Sets the value of the importeOutros property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImporteOutros(BigDecimal value) {
        this.importeOutros = value;
    }

    /**
     * Gets the value of the importePedagio property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImportePedagio() {
        return importePedagio;
    }

    /**
     * Sets the value of the importePedagio property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImportePedagio(BigDecimal value) {
        this.importePedagio = value;
    }

    /**
     * Gets the value of the importeSeguro property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImporteSeguro() {
        return importeSeguro;
    }

    /**
     * Sets the value of the importeSeguro property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImporteSeguro(BigDecimal value) {
        this.importeSeguro = value;
    }

    /**
     * Gets the value of the importeTarifa property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImporteTarifa() {
        return importeTarifa;
    }

    /**
     * Sets the value of the importeTarifa property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImporteTarifa(BigDecimal value) {
        this.importeTarifa = value;
    }

    /**
     * Gets the value of the importeTaxaEmbarque property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImporteTaxaEmbarque() {
        return importeTaxaEmbarque;
    }

    /**
     * Sets the value of the importeTaxaEmbarque property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImporteTaxaEmbarque(BigDecimal value) {
        this.importeTaxaEmbarque = value;
    }

}
