/*
 * Holds six string values as a JAXB-bound XML type, copied one to one between the fields and XML
 * elements of the same names. JAXB uses the fields rather than the accessors, so a getter or
 * setter can be changed without affecting the XML. No value is derived, validated or shared with
 * another class in this document.
 */
package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML element sequence follows propOrder, which lists the names alphabetically. Unmarshalling
 * against this schema type expects that order, and every bound field must appear in the list
 * exactly once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadReceitaDespesaWS", propOrder = {
        "codAgenciaReceitaDespesa",
        "codEmpresaReceitaDespesa",
        "codReceitaDespesa",
        "credDebitoReceitaDespesa",
        "descReceitaDespesa",
        "formaPagReceitaDespesa"
})
public class ExportaIntegracaoCadReceitaDespesaWS {

    // Every field is a String, so codes and flags pass through as the text received, and an absent
    // element leaves the field null.
    protected String codAgenciaReceitaDespesa;
    protected String codEmpresaReceitaDespesa;
    protected String codReceitaDespesa;
    protected String credDebitoReceitaDespesa;
    protected String descReceitaDespesa;
    protected String formaPagReceitaDespesa;

    public String getCodAgenciaReceitaDespesa() {
        return codAgenciaReceitaDespesa;
    }

    // Each setter stores the given reference with no check, so null or empty strings are kept as
    // given.
    public void setCodAgenciaReceitaDespesa(String codAgenciaReceitaDespesa) {
        this.codAgenciaReceitaDespesa = codAgenciaReceitaDespesa;
    }

    public String getCodEmpresaReceitaDespesa() {
        return codEmpresaReceitaDespesa;
    }

    public void setCodEmpresaReceitaDespesa(String codEmpresaReceitaDespesa) {
        this.codEmpresaReceitaDespesa = codEmpresaReceitaDespesa;
    }

    public String getCodReceitaDespesa() {
        return codReceitaDespesa;
    }

    public void setCodReceitaDespesa(String codReceitaDespesa) {
        this.codReceitaDespesa = codReceitaDespesa;
    }

    public String getCredDebitoReceitaDespesa() {
        return credDebitoReceitaDespesa;
    }

    public void setCredDebitoReceitaDespesa(String credDebitoReceitaDespesa) {
        this.credDebitoReceitaDespesa = credDebitoReceitaDespesa;
    }

    public String getDescReceitaDespesa() {
        return descReceitaDespesa;
    }

    public void setDescReceitaDespesa(String descReceitaDespesa) {
        this.descReceitaDespesa = descReceitaDespesa;
    }

    public String getFormaPagReceitaDespesa() {
        return formaPagReceitaDespesa;
    }

    public void setFormaPagReceitaDespesa(String formaPagReceitaDespesa) {
        this.formaPagReceitaDespesa = formaPagReceitaDespesa;
    }
}
