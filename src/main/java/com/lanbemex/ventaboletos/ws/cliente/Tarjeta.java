package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tarjeta complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tarjeta", propOrder = { "aid", "arqc", "autorizacion", "banco", "cantParcelas", "complemento",
		"direccion", "empresa", "fechaOperacion", "importe", "nombre", "nsu", "nsuHost", "numOperacion", "numTarjeta",
		"referencia", "status", "sucursal", "tipoOperacion", "tipoTarjeta", "usuarioBancario", "vigencia" })

public class Tarjeta {

	// Fields are bound directly (XmlAccessType.FIELD), so the field names, not the getters, are
	// the XML element names; renaming a field changes the wire format.
	protected String aid;

	protected String arqc;

	protected String autorizacion;

	protected String banco;

	// Integer rather than int, so an absent element leaves this null instead of zero; callers must
	// check for null before unboxing.
	protected Integer cantParcelas;

	protected String complemento;

	protected String direccion;

	protected String empresa;

	protected String fechaOperacion;

	// The amount is carried as text, so any number formatting or parsing is up to the caller; no
	// numeric check happens here.
	protected String importe;

	protected String nombre;

	protected String nsu;

	protected String nsuHost;

	protected String numOperacion;

	// Plain text with no masking or validation in this class; whatever is set is serialized as is.
	protected String numTarjeta;

	protected String referencia;

	protected String status;

	protected String sucursal;

	protected String tipoOperacion;

	protected String tipoTarjeta;

	protected String usuarioBancario;

	// The propOrder list on the type must name every bound field exactly once; adding or renaming
	// a field without updating it makes JAXB reject the class when the context is built.
	protected String vigencia;

	/**
	 * Gets the value of the aid property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getAid() {
		return aid;
	}

	/**
	 * Sets the value of the aid property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setAid(String value) {
		// Setters store the reference without copying or checking, so null is accepted and simply
		// omits the element on output.
		aid = value;
	}

	/**
	 * Gets the value of the arqc property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getArqc() {
		return arqc;
	}

	/**
	 * Sets the value of the arqc property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setArqc(String value) {
		arqc = value;
	}

	/**
	 * Gets the value of the autorizacion property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getAutorizacion() {
		return autorizacion;
	}

	/**
	 * Sets the value of the autorizacion property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setAutorizacion(String value) {
		autorizacion = value;
	}

	/**
	 * Gets the value of the banco property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getBanco() {
		return banco;
	}

	/**
	 * Sets the value of the banco property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setBanco(String value) {
		banco = value;
	}

	/**
	 * Gets the value of the cantParcelas property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getCantParcelas() {
		return cantParcelas;
	}

	/**
	 * Sets the value of the cantParcelas property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setCantParcelas(Integer value) {
		cantParcelas = value;
	}

	/**
	 * Gets the value of the complemento property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getComplemento() {
		return complemento;
	}

	/**
	 * Sets the value of the complemento property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setComplemento(String value) {
		complemento = value;
	}

	/**
	 * Gets the value of the direccion property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDireccion() {
		return direccion;
	}

	/**
	 * Sets the value of the direccion property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setDireccion(String value) {
		direccion = value;
	}

	/**
	 * Gets the value of the empresa property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getEmpresa() {
		return empresa;
	}

	/**
	 * Sets the value of the empresa property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setEmpresa(String value) {
		empresa = value;
	}

	/**
	 * Gets the value of the fechaOperacion property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getFechaOperacion() {
		return fechaOperacion;
	}

	/**
	 * Sets the value of the fechaOperacion property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setFechaOperacion(String value) {
		fechaOperacion = value;
	}

	/**
	 * Gets the value of the importe property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getImporte() {
		return importe;
	}

	/**
	 * Sets the value of the importe property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setImporte(String value) {
		importe = value;
	}

	/**
	 * Gets the value of the nombre property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Sets the value of the nombre property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setNombre(String value) {
		nombre = value;
	}

	/**
	 * Gets the value of the nsu property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getNsu() {
		return nsu;
	}

	/**
	 * Sets the value of the nsu property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setNsu(String value) {
		nsu = value;
	}

	/**
	 * Gets the value of the nsuHost property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getNsuHost() {
		return nsuHost;
	}

	/**
	 * Sets the value of the nsuHost property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setNsuHost(String value) {
		nsuHost = value;
	}

	/**
	 * Gets the value of the numOperacion property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getNumOperacion() {
		return numOperacion;
	}

	/**
	 * Sets the value of the numOperacion property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setNumOperacion(String value) {
		numOperacion = value;
	}

	/**
	 * Gets the value of the numTarjeta property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getNumTarjeta() {
		return numTarjeta;
	}

	/**
	 * Sets the value of the numTarjeta property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setNumTarjeta(String value) {
		numTarjeta = value;
	}

	/**
	 * Gets the value of the referencia property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getReferencia() {
		return referencia;
	}

	/**
	 * Sets the value of the referencia property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setReferencia(String value) {
		referencia = value;
	}

	/**
	 * Gets the value of the status property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setStatus(String value) {
		status = value;
	}

	/**
	 * Gets the value of the sucursal property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSucursal() {
		return sucursal;
	}

	/**
	 * Sets the value of the sucursal property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setSucursal(String value) {
		sucursal = value;
	}

	/**
	 * Gets the value of the tipoOperacion property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTipoOperacion() {
		return tipoOperacion;
	}

	/**
	 * Sets the value of the tipoOperacion property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setTipoOperacion(String value) {
		tipoOperacion = value;
	}

	/**
	 * Gets the value of the tipoTarjeta property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	/**
	 * Sets the value of the tipoTarjeta property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setTipoTarjeta(String value) {
		tipoTarjeta = value;
	}

	/**
	 * Gets the value of the usuarioBancario property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getUsuarioBancario() {
		return usuarioBancario;
	}

	/**
	 * Sets the value of the usuarioBancario property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setUsuarioBancario(String value) {
		usuarioBancario = value;
	}

	/**
	 * Gets the value of the vigencia property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getVigencia() {
		return vigencia;
	}

	/**
	 * Sets the value of the vigencia property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setVigencia(String value) {
		vigencia = value;
	}

}
