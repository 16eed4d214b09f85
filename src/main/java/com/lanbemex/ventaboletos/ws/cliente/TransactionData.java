package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for transactionData complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transactionData", propOrder = { "apellido", "ciudad", "direccion", "docIdentidad", "email", "nombre",
		"numberValorCompra", "pais", "telefono", "valorCompra", "zip" })
public class TransactionData {

	// Bound by field with a fixed propOrder, so field names and the propOrder list must stay in
	// step.
	protected String apellido;

	protected String ciudad;

	protected String direccion;

	protected String docIdentidad;

	protected String email;

	protected String nombre;

	// Holds the purchase value as a number alongside the text form valorCompra; nothing here keeps
	// the two consistent, so each must be set on its own.
	protected BigDecimal numberValorCompra;

	protected String pais;

	protected String telefono;

	// Text form of the purchase value; it is not derived from numberValorCompra, and setting one
	// does not update the other.
	protected String valorCompra;

	protected String zip;

	/**
	 * Gets the value of the apellido property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getApellido() {
		return apellido;
	}

	/**
	 * Sets the value of the apellido property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setApellido(String value) {
		this.apellido = value;
	}

	/**
	 * Gets the value of the ciudad property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCiudad() {
		return ciudad;
	}

	/**
	 * Sets the value of the ciudad property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setCiudad(String value) {
		this.ciudad = value;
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
		this.direccion = value;
	}

	/**
	 * Gets the value of the docIdentidad property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDocIdentidad() {
		return docIdentidad;
	}

	/**
	 * Sets the value of the docIdentidad property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setDocIdentidad(String value) {
		this.docIdentidad = value;
	}

	/**
	 * Gets the value of the email property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the value of the email property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setEmail(String value) {
		this.email = value;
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
		this.nombre = value;
	}

	/**
	 * Gets the value of the numberValorCompra property.
	 *
	 * @return possible object is {@link BigDecimal }
	 *
	 */
	public BigDecimal getNumberValorCompra() {
		return numberValorCompra;
	}

	/**
	 * Sets the value of the numberValorCompra property.
	 *
	 * @param value allowed object is {@link BigDecimal }
	 *
	 */
	public void setNumberValorCompra(BigDecimal value) {
		this.numberValorCompra = value;
	}

	/**
	 * Gets the value of the pais property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getPais() {
		return pais;
	}

	/**
	 * Sets the value of the pais property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setPais(String value) {
		this.pais = value;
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
	 * Gets the value of the valorCompra property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getValorCompra() {
		return valorCompra;
	}

	/**
	 * Sets the value of the valorCompra property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setValorCompra(String value) {
		this.valorCompra = value;
	}

	/**
	 * Gets the value of the zip property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * Sets the value of the zip property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setZip(String value) {
		this.zip = value;
	}

}
