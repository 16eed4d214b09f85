package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for buscarBilhetes. propOrder fixes the element order on the wire, so reordering
 * or renaming fields breaks the match with the operation's schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarBilhetes", propOrder = {
    "dataInicio",
    "dataFim",
    "agenciaInicio",
    "agenciaFim",
    "codEmpresaGrupo",
    "codEmpresa",
    "fiscal"
})
public class BuscarBilhetes {

    // Dates and agency bounds are sent as plain strings; this class neither parses nor validates
    // them.
    protected String dataInicio;
    protected String dataFim;
    protected String agenciaInicio;
    protected String agenciaFim;
    // Integer rather than int, so a null value leaves the element out of the request instead of
    // sending zero.
    protected Integer codEmpresaGrupo;
    protected String codEmpresa;
    // This is the only parameter besides the company pair and the date and agency ranges, and the
    // same seven fields in the same order are shared with BuscarBilhetesInconsistente.
    protected String fiscal;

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

    /**
     * Gets the value of the fiscal property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFiscal() {
        return fiscal;
    }

    /**
     * Sets the value of the fiscal property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFiscal(String value) {
        this.fiscal = value;
    }

}
