/*
 * Holds one address record (street text fields, colonia, delegation, city, plan and coordinate
 * text, the related ids and a delivery start/end window) plus a sel flag. It is a plain mutable
 * bean that XStream reads and writes field by field. Four Integer id fields are routed through
 * IntegerStringNullConverter by annotation, and the rest use XStream's default handling. An
 * instance is either built empty and filled by setters or filled in one step by the
 * thirteen-argument constructor.
 */
package com.lanbemex.ventaboletos.transporte.pasajerofrecuente;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.Date;

public class ItemClienteDireccionSA {

    /**
     * sel has no converter annotation. It is filled only by the full constructor or setSel; the
     * no-argument constructor leaves it null, like every other field.
     */
    private Boolean sel;

    private String clientedireccionId;

    /**
     * The annotation takes effect only when the XStream instance processes this class's
     * annotations. By default XStream names the XML element after the field, so renaming
     * colonia_id or the other underscored fields changes the serialized form, even though the
     * setters take camelCase parameters.
     */
    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer colonia_id;

    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer tipoDomicilio_id;

    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer cliente_id;

    private String desccalle;

    private String desccallecomp;

    private String descdelegacion;

    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer ciudadId;

    private String descplano;

    private String desccoordenada;

   /**
    * Both Date fields are stored and returned by reference. A caller that mutates a Date it passed
    * in or got back also changes this object.
    */
   private Date fechorinicioentrega;

   private Date fechorfinentrega;


    /**
     * Leaves every field null, for XStream or callers that fill the bean through setters.
     */
    public ItemClienteDireccionSA() {
    }

    public String getClientedireccionId() {
        return clientedireccionId;
    }

    public void setClientedireccionId(String clientedireccionId) {
        this.clientedireccionId = clientedireccionId;
    }

    public Integer getColonia_id() {
        return colonia_id;
    }

    public void setColonia_id(Integer coloniaId) {
        this.colonia_id = coloniaId;
    }

    public Integer getTipoDomicilio_id() {
        return tipoDomicilio_id;
    }

    public void setTipoDomicilio_id(Integer tipoDomicilioId) {
        this.tipoDomicilio_id = tipoDomicilioId;
    }

    public Integer getCliente_id() {
        return cliente_id;
    }

    public void setCliente_id(Integer clienteId) {
        this.cliente_id = clienteId;
    }

    public String getDesccalle() {
        return desccalle;
    }

    public void setDesccalle(String desccalle) {
        this.desccalle = desccalle;
    }

    public String getDesccallecomp() {
        return desccallecomp;
    }

    public void setDesccallecomp(String desccallecomp) {
        this.desccallecomp = desccallecomp;
    }

    public String getDescdelegacion() {
        return descdelegacion;
    }

    public void setDescdelegacion(String descdelegacion) {
        this.descdelegacion = descdelegacion;
    }

    public Integer getCiudadId() {
        return ciudadId;
    }

    public void setCiudadId(Integer ciudadId) {
        this.ciudadId = ciudadId;
    }

    public String getDescplano() {
        return descplano;
    }

    public void setDescplano(String descplano) {
        this.descplano = descplano;
    }

    public String getDesccoordenada() {
        return desccoordenada;
    }

    public void setDesccoordenada(String desccoordenada) {
        this.desccoordenada = desccoordenada;
    }

    public Date getFechorinicioentrega() {
        return fechorinicioentrega;
    }

    public void setFechorinicioentrega(Date fechorinicioentrega) {
        this.fechorinicioentrega = fechorinicioentrega;
    }

    public Date getFechorfinentrega() {
        return fechorfinentrega;
    }

    public void setFechorfinentrega(Date fechorfinentrega) {
        this.fechorfinentrega = fechorfinentrega;
    }

    /**
     * Arguments are assigned in the order the fields are declared. Three Integer ids and three
     * String descriptions sit next to each other, so swapping two of them still compiles and
     * silently stores a value in the wrong field.
     */
    public ItemClienteDireccionSA(Boolean sel, String clientedireccionId, Integer coloniaId, Integer tipoDomicilioId, Integer clienteId,
            String desccalle, String desccallecomp, String descdelegacion,
            Integer ciudadId, String descplano, String desccoordenada, Date fechorinicioentrega, Date fechorfinentrega) {
        this.sel=sel;
        this.clientedireccionId = clientedireccionId;
        this.colonia_id = coloniaId;
        this.tipoDomicilio_id = tipoDomicilioId;
        this.cliente_id = clienteId;
        this.desccalle = desccalle;
        this.desccallecomp = desccallecomp;
        this.descdelegacion = descdelegacion;
        this.ciudadId = ciudadId;
        this.descplano = descplano;
        this.desccoordenada = desccoordenada;
        this.fechorinicioentrega = fechorinicioentrega;
        this.fechorfinentrega = fechorfinentrega;
    }

    public void setSel(Boolean sel) {
        this.sel = sel;
    }

    public Boolean getSel() {
        return sel;
    }

}
