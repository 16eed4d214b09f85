/*
 * Binds the XML type cliente, a flat record of twenty-two values: eighteen Strings, two Booleans,
 * one Integer and one XMLGregorianCalendar. JAXB reads and writes the fields directly in propOrder
 * sequence, and each getter or setter only returns or stores its field with no checks. The two
 * Boolean fields use is-prefixed getters that return the wrapper.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder lists the fields alphabetically. A field added to the class must also be named here,
 * since JAXB rejects a non-empty propOrder that leaves out a bound field, and its position in the
 * list sets where its element is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cliente", propOrder = {
    "apellidoMaterno",
    "apellidoPaterno",
    "bloqueo",
    "calle",
    "cambiarContrasena",
    "ciudad",
    "clienteId",
    "codigoPostal",
    "colonia",
    "contrasena",
    "correo",
    "dataNascimento",
    "delegacion",
    "estado",
    "indSexo",
    "lada",
    "nombreCliente",
    "numCPF",
    "numExt",
    "numInt",
    "numRG",
    "telefono"
})
public class Cliente {

    // Every field is a reference type, so an element missing from the XML leaves its field null,
    // including the Integer, Boolean and calendar values.
    protected String apellidoMaterno;
    protected String apellidoPaterno;
    protected Boolean bloqueo;
    protected String calle;
    protected Boolean cambiarContrasena;
    protected String ciudad;
    protected Integer clienteId;
    protected String codigoPostal;
    protected String colonia;
    protected String contrasena;
    protected String correo;
    // The dateTime schema type makes JAXB write this calendar in xs:dateTime lexical form,
    // including any timezone the calendar holds.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataNascimento;
    protected String delegacion;
    protected String estado;
    protected String indSexo;
    protected String lada;
    protected String nombreCliente;
    protected String numCPF;
    protected String numExt;
    protected String numInt;
    protected String numRG;
    protected String telefono;

    public String getApellidoMaterno() {
        return apellidoMaterno;
    }

    public void setApellidoMaterno(String value) {
        this.apellidoMaterno = value;
    }

    public String getApellidoPaterno() {
        return apellidoPaterno;
    }

    public void setApellidoPaterno(String value) {
        this.apellidoPaterno = value;
    }

    // Returns the wrapper, so a missing element yields null, and unboxing it to boolean throws
    // NullPointerException.
    public Boolean isBloqueo() {
        return bloqueo;
    }

    public void setBloqueo(Boolean value) {
        this.bloqueo = value;
    }

    public String getCalle() {
        return calle;
    }

    public void setCalle(String value) {
        this.calle = value;
    }

    // Returns the wrapper, so a missing element yields null, and unboxing it to boolean throws
    // NullPointerException.
    public Boolean isCambiarContrasena() {
        return cambiarContrasena;
    }

    public void setCambiarContrasena(Boolean value) {
        this.cambiarContrasena = value;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String value) {
        this.ciudad = value;
    }

    // An Integer rather than an int, so a cliente without this element carries null, not zero.
    public Integer getClienteId() {
        return clienteId;
    }

    public void setClienteId(Integer value) {
        this.clienteId = value;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String value) {
        this.codigoPostal = value;
    }

    public String getColonia() {
        return colonia;
    }

    public void setColonia(String value) {
        this.colonia = value;
    }

    public String getContrasena() {
        return contrasena;
    }

    public void setContrasena(String value) {
        this.contrasena = value;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String value) {
        this.correo = value;
    }

    // Returns the calendar object the field holds. Since XMLGregorianCalendar is mutable, changes
    // made through it alter this cliente.
    public XMLGregorianCalendar getDataNascimento() {
        return dataNascimento;
    }

    // Stores the reference as given, so later changes to the caller's calendar show up here too.
    public void setDataNascimento(XMLGregorianCalendar value) {
        this.dataNascimento = value;
    }

    public String getDelegacion() {
        return delegacion;
    }

    public void setDelegacion(String value) {
        this.delegacion = value;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String value) {
        this.estado = value;
    }

    public String getIndSexo() {
        return indSexo;
    }

    public void setIndSexo(String value) {
        this.indSexo = value;
    }

    public String getLada() {
        return lada;
    }

    public void setLada(String value) {
        this.lada = value;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String value) {
        this.nombreCliente = value;
    }

    public String getNumCPF() {
        return numCPF;
    }

    public void setNumCPF(String value) {
        this.numCPF = value;
    }

    public String getNumExt() {
        return numExt;
    }

    public void setNumExt(String value) {
        this.numExt = value;
    }

    public String getNumInt() {
        return numInt;
    }

    public void setNumInt(String value) {
        this.numInt = value;
    }

    public String getNumRG() {
        return numRG;
    }

    public void setNumRG(String value) {
        this.numRG = value;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String value) {
        this.telefono = value;
    }

}
