/*
 * JAXB bean for the schema type boleto, the element type of the Boleto lists in the
 * bloquearAsientos requests and responses. Each value is a nullable wrapper, String, BigDecimal or
 * XMLGregorianCalendar bound directly through its field, so a missing element leaves null. The
 * getters and setters are plain pass-throughs with no checks or copies. propOrder fixes the output
 * element order and must list each bound field exactly once.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "boleto", propOrder = {
    "boletoId",
    "categoriaId",
    "claseServicioId",
    "corridaId",
    "descCorreo",
    "descDestino",
    "descNumDoc",
    "descOrigen",
    "descTelefono",
    "destinoId",
    "fechaCorrida",
    "importeOutros",
    "importePedagio",
    "importeSeguro",
    "importeTarifa",
    "importeTaxaEmbarque",
    "levanteId",
    "marcaId",
    "nombrePasajero",
    "numAsiento",
    "numFidelidad",
    "numFolioSistema",
    "numOperacion",
    "origenId",
    "precioPricing",
    "pricingAplicado",
    "rutaId",
    "seguroCertificado",
    "seguroNumeroBilhete",
    "seguroOpcionalCPF",
    "seguroOpcionalDataNascimento",
    "seguroOpcionalId",
    "seguroOpcionalKm",
    "seguroOpcionalRG",
    "seguroOpcionalSexo",
    "seguroOpcionalTelefone",
    "seguroOpcionalValor",
    "tipoidentificaciondocId"
})
public class Boleto {

    // Identifiers use Long or Integer and stay null when absent. Compare them with equals: == on
    // boxed values outside the cached range compares references, so two Long values of 1000 can be
    // unequal.
    protected Long boletoId;
    protected Integer categoriaId;
    protected Integer claseServicioId;
    protected Long corridaId;
    // The desc fields hold text exactly as received; no trimming or format check happens here.
    protected String descCorreo;
    protected String descDestino;
    protected String descNumDoc;
    protected String descOrigen;
    protected String descTelefono;
    protected Long destinoId;
    // Written as xsd:dateTime, with a timezone offset only when the calendar has its timezone set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaCorrida;
    // Amounts are BigDecimal so decimal digits stay exact. equals also compares scale, so 12.50
    // and 12.5 are not equal, while compareTo returns 0 for them.
    protected BigDecimal importeOutros;
    protected BigDecimal importePedagio;
    protected BigDecimal importeSeguro;
    protected BigDecimal importeTarifa;
    protected BigDecimal importeTaxaEmbarque;
    protected Integer levanteId;
    protected Integer marcaId;
    protected String nombrePasajero;
    protected String numAsiento;
    protected String numFidelidad;
    protected String numFolioSistema;
    protected String numOperacion;
    protected Long origenId;
    // precioPricing is a BigDecimal amount, while pricingAplicado beside it is a String carried as
    // is.
    protected BigDecimal precioPricing;
    protected String pricingAplicado;
    protected Integer rutaId;
    protected String seguroCertificado;
    protected String seguroNumeroBilhete;
    // The seguroOpcional values are Strings except seguroOpcionalDataNascimento, so
    // seguroOpcionalValor and seguroOpcionalKm are never converted or checked as numbers here.
    protected String seguroOpcionalCPF;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar seguroOpcionalDataNascimento;
    protected String seguroOpcionalId;
    protected String seguroOpcionalKm;
    protected String seguroOpcionalRG;
    protected String seguroOpcionalSexo;
    protected String seguroOpcionalTelefone;
    protected String seguroOpcionalValor;
    // Last entry in propOrder. A new field must be added to propOrder too, or JAXB rejects the
    // class when it builds its context.
    protected Integer tipoidentificaciondocId;

    // Returns null when no boletoId element was read; it has no default value.
    public Long getBoletoId() {
        return boletoId;
    }

    public void setBoletoId(Long value) {
        this.boletoId = value;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(Integer value) {
        this.categoriaId = value;
    }

    public Integer getClaseServicioId() {
        return claseServicioId;
    }

    public void setClaseServicioId(Integer value) {
        this.claseServicioId = value;
    }

    public Long getCorridaId() {
        return corridaId;
    }

    public void setCorridaId(Long value) {
        this.corridaId = value;
    }

    public String getDescCorreo() {
        return descCorreo;
    }

    public void setDescCorreo(String value) {
        this.descCorreo = value;
    }

    public String getDescDestino() {
        return descDestino;
    }

    public void setDescDestino(String value) {
        this.descDestino = value;
    }

    public String getDescNumDoc() {
        return descNumDoc;
    }

    public void setDescNumDoc(String value) {
        this.descNumDoc = value;
    }

    public String getDescOrigen() {
        return descOrigen;
    }

    public void setDescOrigen(String value) {
        this.descOrigen = value;
    }

    public String getDescTelefono() {
        return descTelefono;
    }

    public void setDescTelefono(String value) {
        this.descTelefono = value;
    }

    public Long getDestinoId() {
        return destinoId;
    }

    public void setDestinoId(Long value) {
        this.destinoId = value;
    }

   
    // Returns the stored calendar itself. XMLGregorianCalendar is mutable, so changing the result
    // changes this Boleto.
    public XMLGregorianCalendar getFechaCorrida() {
        return fechaCorrida;
    }

 
    // Stores the reference without copying, so later changes to the caller's calendar show through
    // here.
    public void setFechaCorrida(XMLGregorianCalendar value) {
        this.fechaCorrida = value;
    }


    public BigDecimal getImporteOutros() {
        return importeOutros;
    }

    public void setImporteOutros(BigDecimal value) {
        this.importeOutros = value;
    }

    public BigDecimal getImportePedagio() {
        return importePedagio;
    }

    public void setImportePedagio(BigDecimal value) {
        this.importePedagio = value;
    }

    public BigDecimal getImporteSeguro() {
        return importeSeguro;
    }

    public void setImporteSeguro(BigDecimal value) {
        this.importeSeguro = value;
    }

  
    // An unset amount returns null. For example, importeTarifa.add(importeSeguro) throws
    // NullPointerException when either value is null, so check both before summing.
    public BigDecimal getImporteTarifa() {
        return importeTarifa;
    }

  
    public void setImporteTarifa(BigDecimal value) {
        this.importeTarifa = value;
    }

  
    public BigDecimal getImporteTaxaEmbarque() {
        return importeTaxaEmbarque;
    }

  
    public void setImporteTaxaEmbarque(BigDecimal value) {
        this.importeTaxaEmbarque = value;
    }

    public Integer getLevanteId() {
        return levanteId;
    }

    public void setLevanteId(Integer value) {
        this.levanteId = value;
    }

    public Integer getMarcaId() {
        return marcaId;
    }

    public void setMarcaId(Integer value) {
        this.marcaId = value;
    }

    public String getNombrePasajero() {
        return nombrePasajero;
    }

    public void setNombrePasajero(String value) {
        this.nombrePasajero = value;
    }

    // The num fields are Strings, so a value such as 05 keeps its leading zero.
    public String getNumAsiento() {
        return numAsiento;
    }

    public void setNumAsiento(String value) {
        this.numAsiento = value;
    }

    public String getNumFidelidad() {
        return numFidelidad;
    }

    public void setNumFidelidad(String value) {
        this.numFidelidad = value;
    }

    public String getNumFolioSistema() {
        return numFolioSistema;
    }

    public void setNumFolioSistema(String value) {
        this.numFolioSistema = value;
    }

    public String getNumOperacion() {
        return numOperacion;
    }

    public void setNumOperacion(String value) {
        this.numOperacion = value;
    }


    public Long getOrigenId() {
        return origenId;
    }

    public void setOrigenId(Long value) {
        this.origenId = value;
    }

 
    // Null when no precioPricing was sent; nothing derives it from the other amounts.
    public BigDecimal getPrecioPricing() {
        return precioPricing;
    }

  
    public void setPrecioPricing(BigDecimal value) {
        this.precioPricing = value;
    }

    public String getPricingAplicado() {
        return pricingAplicado;
    }

    public void setPricingAplicado(String value) {
        this.pricingAplicado = value;
    }

    public Integer getRutaId() {
        return rutaId;
    }

    public void setRutaId(Integer value) {
        this.rutaId = value;
    }

    public String getSeguroCertificado() {
        return seguroCertificado;
    }

    public void setSeguroCertificado(String value) {
        this.seguroCertificado = value;
    }

    public String getSeguroNumeroBilhete() {
        return seguroNumeroBilhete;
    }

    public void setSeguroNumeroBilhete(String value) {
        this.seguroNumeroBilhete = value;
    }

    public String getSeguroOpcionalCPF() {
        return seguroOpcionalCPF;
    }

    public void setSeguroOpcionalCPF(String value) {
        this.seguroOpcionalCPF = value;
    }

   
    // Returns the same mutable calendar instance that the field holds.
    public XMLGregorianCalendar getSeguroOpcionalDataNascimento() {
        return seguroOpcionalDataNascimento;
    }

  
    public void setSeguroOpcionalDataNascimento(XMLGregorianCalendar value) {
        this.seguroOpcionalDataNascimento = value;
    }

    public String getSeguroOpcionalId() {
        return seguroOpcionalId;
    }

    public void setSeguroOpcionalId(String value) {
        this.seguroOpcionalId = value;
    }

    public String getSeguroOpcionalKm() {
        return seguroOpcionalKm;
    }

    public void setSeguroOpcionalKm(String value) {
        this.seguroOpcionalKm = value;
    }

    public String getSeguroOpcionalRG() {
        return seguroOpcionalRG;
    }

    public void setSeguroOpcionalRG(String value) {
        this.seguroOpcionalRG = value;
    }

    public String getSeguroOpcionalSexo() {
        return seguroOpcionalSexo;
    }

    public void setSeguroOpcionalSexo(String value) {
        this.seguroOpcionalSexo = value;
    }

    public String getSeguroOpcionalTelefone() {
        return seguroOpcionalTelefone;
    }

    public void setSeguroOpcionalTelefone(String value) {
        this.seguroOpcionalTelefone = value;
    }

    public String getSeguroOpcionalValor() {
        return seguroOpcionalValor;
    }


    // Stored as given; no numeric parsing or range check happens.
    public void setSeguroOpcionalValor(String value) {
        this.seguroOpcionalValor = value;
    }


    public Integer getTipoidentificaciondocId() {
        return tipoidentificaciondocId;
    }


    public void setTipoidentificaciondocId(Integer value) {
        this.tipoidentificaciondocId = value;
    }

}
