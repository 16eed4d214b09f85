package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for corrida complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "corrida", propOrder = { "claseServicioId", "conexionCtrlId", "conexionGrupo", "corridaId",
        "cveDestino", "descripcionClaseServicio", "descripcionEmpresa", "destinoId", "diaLlegada", "disponibilidad",
        "empresaId", "esquemaAgrupacionId", "fechaCorrida", "fechorLlegada", "fechorSalida", "grupoCorridas",
        "horaLlegada", "indApenasconsultavendaweb", "indSentidoIda", "marcaId", "nombreMarca", "origenId",
        "precioBase", "precioOriginal", "rutaId", "secuencia", "tipoServicio" })
public class Corrida {

    // Access is by field, so each field's name is its XML element name. Renaming a field changes
    // the wire format, and its entry in propOrder must be renamed too or JAXB rejects the class.
    protected Integer claseServicioId;
    protected Integer conexionCtrlId;
    protected Integer conexionGrupo;
    // The only Long in this type. Values beyond the Integer range still fit here, so it must not
    // be narrowed to Integer.
    protected Long corridaId;
    protected String cveDestino;
    protected String descripcionClaseServicio;
    protected String descripcionEmpresa;
    protected Integer destinoId;
    // A wrapper type, so null means the element was absent. Unboxing it to int throws a
    // NullPointerException when null. The same holds for every wrapper field here.
    protected Integer diaLlegada;
    // Kept as a String, not a number or a structured type; whatever text the service sends is
    // stored unchanged.
    protected String disponibilidad;
    protected Integer empresaId;
    protected String esquemaAgrupacionId;
    // Marshalled as xsd:dateTime. Date, time and any timezone offset travel with the value, so
    // comparisons should use XMLGregorianCalendar.compare rather than field-by-field checks.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaCorrida;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechorLlegada;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechorSalida;
    protected Integer grupoCorridas;
    // A plain String, not a dateTime, so no format or range is checked on unmarshal.
    protected String horaLlegada;
    // The getter for this Boolean is named isIndApenasconsultavendaweb. Because access is by
    // field, the getter name plays no part in binding.
    protected Boolean indApenasconsultavendaweb;
    protected Boolean indSentidoIda;
    protected Integer marcaId;
    protected String nombreMarca;
    protected Integer origenId;
    // BigDecimal keeps the exact decimal scale sent on the wire; compare with compareTo, since
    // equals treats 1.0 and 1.00 as different.
    protected BigDecimal precioBase;
    protected BigDecimal precioOriginal;
    protected Integer rutaId;
    protected Integer secuencia;
    protected String tipoServicio;

    /**
     * Gets the value of the claseServicioId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getClaseServicioId() {
        // Returns the stored reference itself; null when the element was missing.
        return claseServicioId;
    }

    /**
     * Sets the value of the claseServicioId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setClaseServicioId(Integer value) {
        this.claseServicioId = value;
    }

    /**
     * Gets the value of the conexionCtrlId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getConexionCtrlId() {
        return conexionCtrlId;
    }

    /**
     * Sets the value of the conexionCtrlId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setConexionCtrlId(Integer value) {
        this.conexionCtrlId = value;
    }

    /**
     * Gets the value of the conexionGrupo property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getConexionGrupo() {
        return conexionGrupo;
    }

    /**
     * Sets the value of the conexionGrupo property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setConexionGrupo(Integer value) {
        this.conexionGrupo = value;
    }

    /**
     * Gets the value of the corridaId property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCorridaId() {
        return corridaId;
    }

    /**
     * Sets the value of the corridaId property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setCorridaId(Long value) {
        this.corridaId = value;
    }

    /**
     * Gets the value of the cveDestino property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCveDestino() {
        return cveDestino;
    }

    /**
     * Sets the value of the cveDestino property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCveDestino(String value) {
        this.cveDestino = value;
    }

    /**
     * Gets the value of the descripcionClaseServicio property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescripcionClaseServicio() {
        return descripcionClaseServicio;
    }

    /**
     * Sets the value of the descripcionClaseServicio property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescripcionClaseServicio(String value) {
        this.descripcionClaseServicio = value;
    }

    /**
     * Gets the value of the descripcionEmpresa property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescripcionEmpresa() {
        return descripcionEmpresa;
    }

    /**
     * Sets the value of the descripcionEmpresa property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescripcionEmpresa(String value) {
        this.descripcionEmpresa = value;
    }

    /**
     * Gets the value of the destinoId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDestinoId() {
        return destinoId;
    }

    /**
     * Sets the value of the destinoId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDestinoId(Integer value) {
        this.destinoId = value;
    }

    /**
     * Gets the value of the diaLlegada property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDiaLlegada() {
        return diaLlegada;
    }

    /**
     * Sets the value of the diaLlegada property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDiaLlegada(Integer value) {
        this.diaLlegada = value;
    }

    /**
     * Gets the value of the disponibilidad property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDisponibilidad() {
        return disponibilidad;
    }

    /**
     * Sets the value of the disponibilidad property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDisponibilidad(String value) {
        this.disponibilidad = value;
    }

    /**
     * Gets the value of the empresaId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getEmpresaId() {
        return empresaId;
    }

    /**
     * Sets the value of the empresaId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setEmpresaId(Integer value) {
        this.empresaId = value;
    }

    /**
     * Gets the value of the esquemaAgrupacionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEsquemaAgrupacionId() {
        return esquemaAgrupacionId;
    }

    /**
     * Sets the value of the esquemaAgrupacionId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEsquemaAgrupacionId(String value) {
        this.esquemaAgrupacionId = value;
    }

    /**
     * Gets the value of the fechaCorrida property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getFechaCorrida() {
        // Returns the mutable calendar held by this object, so changes made through it show up
        // here too.
        return fechaCorrida;
    }

    /**
     * Sets the value of the fechaCorrida property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setFechaCorrida(XMLGregorianCalendar value) {
        this.fechaCorrida = value;
    }

    /**
     * Gets the value of the fechorLlegada property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getFechorLlegada() {
        return fechorLlegada;
    }

    /**
     * Sets the value of the fechorLlegada property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setFechorLlegada(XMLGregorianCalendar value) {
        this.fechorLlegada = value;
    }

    /**
     * Gets the value of the fechorSalida property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getFechorSalida() {
        return fechorSalida;
    }

    /**
     * Sets the value of the fechorSalida property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setFechorSalida(XMLGregorianCalendar value) {
        this.fechorSalida = value;
    }

    /**
     * Gets the value of the grupoCorridas property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getGrupoCorridas() {
        return grupoCorridas;
    }

    /**
     * Sets the value of the grupoCorridas property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setGrupoCorridas(Integer value) {
        this.grupoCorridas = value;
    }

    /**
     * Gets the value of the horaLlegada property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getHoraLlegada() {
        return horaLlegada;
    }

    /**
     * Sets the value of the horaLlegada property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setHoraLlegada(String value) {
        this.horaLlegada = value;
    }

    /**
     * Gets the value of the indApenasconsultavendaweb property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIndApenasconsultavendaweb() {
        // Returns the Boolean wrapper, so callers testing it in an if statement must check for
        // null first.
        return indApenasconsultavendaweb;
    }

    /**
     * Sets the value of the indApenasconsultavendaweb property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setIndApenasconsultavendaweb(Boolean value) {
        this.indApenasconsultavendaweb = value;
    }

    /**
     * Gets the value of the indSentidoIda property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIndSentidoIda() {
        return indSentidoIda;
    }

    /**
     * Sets the value of the indSentidoIda property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setIndSentidoIda(Boolean value) {
        this.indSentidoIda = value;
    }

    /**
     * Gets the value of the marcaId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getMarcaId() {
        return marcaId;
    }

    /**
     * Sets the value of the marcaId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setMarcaId(Integer value) {
        this.marcaId = value;
    }

    /**
     * Gets the value of the nombreMarca property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNombreMarca() {
        return nombreMarca;
    }

    /**
     * Sets the value of the nombreMarca property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNombreMarca(String value) {
        this.nombreMarca = value;
    }

    /**
     * Gets the value of the origenId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getOrigenId() {
        return origenId;
    }

    /**
     * Sets the value of the origenId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setOrigenId(Integer value) {
        this.origenId = value;
    }

    /**
     * Gets the value of the precioBase property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getPrecioBase() {
        return precioBase;
    }

    /**
     * Sets the value of the precioBase property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setPrecioBase(BigDecimal value) {
        this.precioBase = value;
    }

    /**
     * Gets the value of the precioOriginal property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getPrecioOriginal() {
        return precioOriginal;
    }

    /**
     * Sets the value of the precioOriginal property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setPrecioOriginal(BigDecimal value) {
        this.precioOriginal = value;
    }

    /**
     * Gets the value of the rutaId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getRutaId() {
        return rutaId;
    }

    /**
     * Sets the value of the rutaId property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setRutaId(Integer value) {
        this.rutaId = value;
    }

    /**
     * Gets the value of the secuencia property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getSecuencia() {
        return secuencia;
    }

    /**
     * Sets the value of the secuencia property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setSecuencia(Integer value) {
        this.secuencia = value;
    }

    /**
     * Gets the value of the tipoServicio property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTipoServicio() {
        return tipoServicio;
    }

    /**
     * Sets the value of the tipoServicio property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTipoServicio(String value) {
        this.tipoServicio = value;
    }

}
