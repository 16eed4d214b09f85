package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for itemCliente complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemCliente", propOrder = { "apellidomaterno", "apellidopaterno", "canthijos", "clienteId",
        "clientedireccionId", "codpostal", "descEmpresa", "desccalle", "desccolonia", "desccorreo", "desciudad",
        "desestado", "edad", "indsexo", "motivoViaje", "nombcliente", "numFidelidade", "numIdentificaDos",
        "numIdentificaUno", "numcurp", "numexterior", "numfax", "numrfc", "numtelefonodos", "telefono", "tipoDocUno",
        "tipoDomicilio", "tipoOcupacion" })
public class ItemCliente {

    // Every property here is a wrapper or String; null marks an absent element, and nothing is
    // validated on set.
    protected String apellidomaterno;
    protected String apellidopaterno;
    // A Short holds -32768 to 32767; larger counts do not fit this type.
    protected Short canthijos;
    protected Integer clienteId;
    protected Integer clientedireccionId;
    protected String codpostal;
    protected String descEmpresa;
    protected String desccalle;
    protected String desccolonia;
    protected String desccorreo;
    protected String desciudad;
    protected String desestado;
    // A Short as well, so ages are limited to the Short range.
    protected Short edad;
    protected String indsexo;
    protected Integer motivoViaje;
    protected String nombcliente;
    // A Long, unlike the Integer ids, so values past 2147483647 are kept.
    protected Long numFidelidade;
    protected String numIdentificaDos;
    protected String numIdentificaUno;
    // Identifiers are kept as Strings so leading zeros and letters survive.
    protected String numcurp;
    protected String numexterior;
    protected String numfax;
    protected String numrfc;
    protected String numtelefonodos;
    protected String telefono;
    // A Byte holds only -128 to 127; a code outside that range fails to unmarshal.
    protected Byte tipoDocUno;
    protected Integer tipoDomicilio;
    protected Integer tipoOcupacion;

    /**
     * Gets the value of the apellidomaterno property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getApellidomaterno() {
        return apellidomaterno;
    }

    /**
     * Sets the value of the apellidomaterno property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setApellidomaterno(String value) {
        this.apellidomaterno = value;
    }

    /**
     * Gets the value of the apellidopaterno property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getApellidopaterno() {
        return apellidopaterno;
    }

    /**
     * Sets the value of the apellidopaterno property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setApellidopaterno(String value) {
        this.apellidopaterno = value;
    }

    /**
     * Gets the value of the canthijos property.
     *
     */
    public Short getCanthijos() {
        return canthijos;
    }

    /**
     * Sets the value of the canthijos property.
     *
     */
    public void setCanthijos(Short value) {
        this.canthijos = value;
    }

    /**
     * Gets the value of the clienteId property.
     *
     */
    public Integer getClienteId() {
        return clienteId;
    }

    /**
     * Sets the value of the clienteId property.
     *
     */
    public void setClienteId(Integer value) {
        this.clienteId = value;
    }

    /**
     * Gets the value of the clientedireccionId property.
     *
     */
    public Integer getClientedireccionId() {
        return clientedireccionId;
    }

    /**
     * Sets the value of the clientedireccionId property.
     *
     */
    public void setClientedireccionId(Integer value) {
        this.clientedireccionId = value;
    }

    /**
     * Gets the value of the codpostal property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCodpostal() {
        return codpostal;
    }

    /**
     * Sets the value of the codpostal property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCodpostal(String value) {
        this.codpostal = value;
    }

    /**
     * Gets the value of the descEmpresa property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescEmpresa() {
        return descEmpresa;
    }

    /**
     * Sets the value of the descEmpresa property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescEmpresa(String value) {
        this.descEmpresa = value;
    }

    /**
     * Gets the value of the desccalle property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDesccalle() {
        return desccalle;
    }

    /**
     * Sets the value of the desccalle property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDesccalle(String value) {
        this.desccalle = value;
    }

    /**
     * Gets the value of the desccolonia property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDesccolonia() {
        return desccolonia;
    }

    /**
     * Sets the value of the desccolonia property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDesccolonia(String value) {
        this.desccolonia = value;
    }

    /**
     * Gets the value of the desccorreo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDesccorreo() {
        return desccorreo;
    }

    /**
     * Sets the value of the desccorreo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDesccorreo(String value) {
        this.desccorreo = value;
    }

    /**
     * Gets the value of the desciudad property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDesciudad() {
        return desciudad;
    }

    /**
     * Sets the value of the desciudad property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDesciudad(String value) {
        this.desciudad = value;
    }

    /**
     * Gets the value of the desestado property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDesestado() {
        return desestado;
    }

    /**
     * Sets the value of the desestado property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDesestado(String value) {
        this.desestado = value;
    }

    /**
     * Gets the value of the edad property.
     *
     */
    public Short getEdad() {
        return edad;
    }

    /**
     * Sets the value of the edad property.
     *
     */
    public void setEdad(Short value) {
        this.edad = value;
    }

    /**
     * Gets the value of the indsexo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIndsexo() {
        return indsexo;
    }

    /**
     * Sets the value of the indsexo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIndsexo(String value) {
        this.indsexo = value;
    }

    /**
     * Gets the value of the motivoViaje property.
     *
     */
    public Integer getMotivoViaje() {
        return motivoViaje;
    }

    /**
     * Sets the value of the motivoViaje property.
     *
     */
    public void setMotivoViaje(Integer value) {
        this.motivoViaje = value;
    }

    /**
     * Gets the value of the nombcliente property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNombcliente() {
        return nombcliente;
    }

    /**
     * Sets the value of the nombcliente property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNombcliente(String value) {
        this.nombcliente = value;
    }

    /**
     * Gets the value of the numFidelidade property.
     *
     */
    public Long getNumFidelidade() {
        return numFidelidade;
    }

    /**
     * Sets the value of the numFidelidade property.
     *
     */
    public void setNumFidelidade(Long value) {
        this.numFidelidade = value;
    }

    /**
     * Gets the value of the numIdentificaDos property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumIdentificaDos() {
        return numIdentificaDos;
    }

    /**
     * Sets the value of the numIdentificaDos property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumIdentificaDos(String value) {
        this.numIdentificaDos = value;
    }

    /**
     * Gets the value of the numIdentificaUno property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumIdentificaUno() {
        return numIdentificaUno;
    }

    /**
     * Sets the value of the numIdentificaUno property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumIdentificaUno(String value) {
        this.numIdentificaUno = value;
    }

    /**
     * Gets the value of the numcurp property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumcurp() {
        return numcurp;
    }

    /**
     * Sets the value of the numcurp property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumcurp(String value) {
        this.numcurp = value;
    }

    /**
     * Gets the value of the numexterior property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumexterior() {
        return numexterior;
    }

    /**
     * Sets the value of the numexterior property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumexterior(String value) {
        this.numexterior = value;
    }

    /**
     * Gets the value of the numfax property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumfax() {
        return numfax;
    }

    /**
     * Sets the value of the numfax property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumfax(String value) {
        this.numfax = value;
    }

    /**
     * Gets the value of the numrfc property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumrfc() {
        return numrfc;
    }

    /**
     * Sets the value of the numrfc property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumrfc(String value) {
        this.numrfc = value;
    }

    /**
     * Gets the value of the numtelefonodos property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumtelefonodos() {
        return numtelefonodos;
    }

    /**
     * Sets the value of the numtelefonodos property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumtelefonodos(String value) {
        this.numtelefonodos = value;
    }

    /**
     * Gets the value of the telefono property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTelefono() {
        return telefono;
    }

    /**
     * Sets the value of the telefono property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTelefono(String value) {
        this.telefono = value;
    }

    /**
     * Gets the value of the tipoDocUno property.
     *
     */
    public Byte getTipoDocUno() {
        // Returns null when absent; unboxing to byte would throw.
        return tipoDocUno;
    }

    /**
     * Sets the value of the tipoDocUno property.
     *
     */
    public void setTipoDocUno(Byte value) {
        this.tipoDocUno = value;
    }

    /**
     * Gets the value of the tipoDomicilio property.
     *
     */
    public Integer getTipoDomicilio() {
        return tipoDomicilio;
    }

    /**
     * Sets the value of the tipoDomicilio property.
     *
     */
    public void setTipoDomicilio(Integer value) {
        this.tipoDomicilio = value;
    }

    /**
     * Gets the value of the tipoOcupacion property.
     *
     */
    public Integer getTipoOcupacion() {
        return tipoOcupacion;
    }

    /**
     * Sets the value of the tipoOcupacion property.
     *
     */
    public void setTipoOcupacion(Integer value) {
        this.tipoOcupacion = value;
    }

}
