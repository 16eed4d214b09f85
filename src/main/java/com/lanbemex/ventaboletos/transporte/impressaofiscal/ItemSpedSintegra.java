/*
 * Holds one record of text fields, mostly identification, address and contact data, plus modelo,
 * numSerie20 and numSeqECF, so JAXB can write it as XML or fill it from XML. There is no logic
 * here: a caller sets the properties it has and hands the object to a JAXB marshaller. Each public
 * getter and setter pair becomes one child element named after the property, and properties left
 * null have no element in the output.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * With no name given, the root element takes the class name with a lowercase first letter,
 * itemSpedSintegra, so renaming the class changes the XML that readers expect.
 */
@XmlRootElement
public class ItemSpedSintegra {

    /**
     * Every field is a String, so numeric-looking values such as document numbers, postal codes or
     * phone numbers keep leading zeros and punctuation exactly as supplied.
     */
    private String numDocPuntoVenta;
    private String razonSocial;
    private String numFax;
    private String direccionCalle;
    private String direccionNumero;
    private String comple;
    private String numtelefonouno;
    private String numIe;
    private String nombCidade;
    private String cveEstado;
    private String descColonia;
    private String codPostal;
    private String nomeTitular;
    private String codIBGE;
    private String numIm;
    private String nombPuntoVenta;
    private String descCorreo;
    private String modelo;
    private String numSerie20;
    private String numSeqECF;

    public String getNumDocPuntoVenta() {
        return numDocPuntoVenta;
    }

    public void setNumDocPuntoVenta(String numDocPuntoVenta) {
        this.numDocPuntoVenta = numDocPuntoVenta;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getNumFax() {
        return numFax;
    }

    public void setNumFax(String numFax) {
        this.numFax = numFax;
    }

    public String getDireccionCalle() {
        return direccionCalle;
    }

    public void setDireccionCalle(String direccionCalle) {
        this.direccionCalle = direccionCalle;
    }

    public String getDireccionNumero() {
        return direccionNumero;
    }

    public void setDireccionNumero(String direccionNumero) {
        this.direccionNumero = direccionNumero;
    }

    public String getComple() {
        return comple;
    }

    public void setComple(String comple) {
        this.comple = comple;
    }

    /**
     * The element name follows the getter, giving numtelefonouno in lower case after the first
     * letter; changing the casing of this getter or setter changes the XML tag.
     */
    public String getNumtelefonouno() {
        return numtelefonouno;
    }

    public void setNumtelefonouno(String numtelefonouno) {
        this.numtelefonouno = numtelefonouno;
    }

    public String getNumIe() {
        return numIe;
    }

    public void setNumIe(String numIe) {
        this.numIe = numIe;
    }

    public String getNombCidade() {
        return nombCidade;
    }

    public void setNombCidade(String nombCidade) {
        this.nombCidade = nombCidade;
    }

    public String getCveEstado() {
        return cveEstado;
    }

    public void setCveEstado(String cveEstado) {
        this.cveEstado = cveEstado;
    }

    public String getDescColonia() {
        return descColonia;
    }

    public void setDescColonia(String descColonia) {
        this.descColonia = descColonia;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    public String getNomeTitular() {
        return nomeTitular;
    }

    public void setNomeTitular(String nomeTitular) {
        this.nomeTitular = nomeTitular;
    }

    /**
     * JavaBeans naming keeps the uppercase run here, so the property and its element are codIBGE;
     * renaming the getter to getCodIbge would emit codIbge and break readers of the old tag.
     */
    public String getCodIBGE() {
        return codIBGE;
    }

    public void setCodIBGE(String codIBGE) {
        this.codIBGE = codIBGE;
    }

    public String getNumIm() {
        return numIm;
    }

    public void setNumIm(String numIm) {
        this.numIm = numIm;
    }

    public String getNombPuntoVenta() {
        return nombPuntoVenta;
    }

    public void setNombPuntoVenta(String nombPuntoVenta) {
        this.nombPuntoVenta = nombPuntoVenta;
    }

    public String getDescCorreo() {
        return descCorreo;
    }

    public void setDescCorreo(String descCorreo) {
        this.descCorreo = descCorreo;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    /**
     * No length limit or format check is applied to this or any other field; a longer or shorter
     * string is marshalled unchanged.
     */
    public String getNumSerie20() {
        return numSerie20;
    }

    public void setNumSerie20(String numSerie20) {
        this.numSerie20 = numSerie20;
    }

    public String getNumSeqECF() {
        return numSeqECF;
    }

    public void setNumSeqECF(String numSeqECF) {
        this.numSeqECF = numSeqECF;
    }

}
