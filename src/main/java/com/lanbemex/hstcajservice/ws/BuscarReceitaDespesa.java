package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for buscarReceitaDespesa. There is no fiscal field, and propOrder lists exactly
 * these six elements in this order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarReceitaDespesa", propOrder = {
    "dataInicio",
    "dataFim",
    "agenciaInicio",
    "agenciaFim",
    "codEmpresaGrupo",
    "codEmpresa"
})
public class BuscarReceitaDespesa {

    // Dates are carried as unparsed strings, so their format is whatever the service expects.
    protected String dataInicio;
    protected String dataFim;
    protected String agenciaInicio;
    protected String agenciaFim;
    // Boxed so the group code can be left out; a null value is not sent as zero.
    protected Integer codEmpresaGrupo;
    protected String codEmpresa;

    /**
     * Gets the value of the dataInicio property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDataInicio() {
        return dataInicio;
    }

    /**
     * Sets the value of the dataInicio property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDataInicio(String value) {
        this.dataInicio = value;
    }

    /**
     * Gets the value of the dataFim property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDataFim() {
        return dataFim;
    }

    /**
     * Sets the value of the dataFim property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDataFim(String value) {
        this.dataFim = value;
    }

    /**
     * Gets the value of the agenciaInicio property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAgenciaInicio() {
        return agenciaInicio;
    }

    /**
     * Sets the value of the agenciaInicio property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAgenciaInicio(String value) {
        this.agenciaInicio = value;
    }

    /**
     * Gets the value of the agenciaFim property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAgenciaFim() {
        return agenciaFim;
    }

    /**
     * Sets the value of the agenciaFim property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAgenciaFim(String value) {
        this.agenciaFim = value;
    }

    /**
     * Gets the value of the codEmpresaGrupo property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCodEmpresaGrupo() {
        return codEmpresaGrupo;
    }

    /**
     * Sets the value of the codEmpresaGrupo property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCodEmpresaGrupo(Integer value) {
        this.codEmpresaGrupo = value;
    }

    /**
     * Gets the value of the codEmpresa property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCodEmpresa() {
        return codEmpresa;
    }

    /**
     * Sets the value of the codEmpresa property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCodEmpresa(String value) {
        this.codEmpresa = value;
    }

}
