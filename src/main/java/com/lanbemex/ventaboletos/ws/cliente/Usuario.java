package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for usuario complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "usuario", propOrder = { "depositoBancario", "estacion", "id", "mail", "nombre", "puntoVenta",
		"username" })

public class Usuario {

	// Primitive boolean, so a missing element reads as false and cannot be told apart from an
	// explicit false.
	protected boolean depositoBancario;

	// Nested bound types; null leaves the element out, and a set value is serialized through that
	// type's own mapping.
	protected Estacion estacion;

	// Long wrapper, so an absent id stays null rather than zero.
	protected Long id;

	protected String mail;

	protected String nombre;

	protected PuntoVenta puntoVenta;

	// propOrder is alphabetical and must list every field; adding one means updating it.
	protected String username;

	/**
	 * Gets the value of the depositoBancario property.
	 *
	 */
	public boolean isDepositoBancario() {
		return depositoBancario;
	}

	/**
	 * Sets the value of the depositoBancario property.
	 *
	 */
	public void setDepositoBancario(boolean value) {
		depositoBancario = value;
	}

	/**
	 * Gets the value of the estacion property.
	 *
	 * @return possible object is {@link Estacion }
	 *
	 */
	public Estacion getEstacion() {
		return estacion;
	}

	/**
	 * Sets the value of the estacion property.
	 *
	 * @param value allowed object is {@link Estacion }
	 *
	 */
	public void setEstacion(Estacion value) {
		estacion = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setId(Long value) {
		id = value;
	}

	/**
	 * Gets the value of the mail property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMail() {
		return mail;
	}

	/**
	 * Sets the value of the mail property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setMail(String value) {
		mail = value;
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
	 * Gets the value of the puntoVenta property.
	 *
	 * @return possible object is {@link PuntoVenta }
	 *
	 */
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	/**
	 * Sets the value of the puntoVenta property.
	 *
	 * @param value allowed object is {@link PuntoVenta }
	 *
	 */
	public void setPuntoVenta(PuntoVenta value) {
		puntoVenta = value;
	}

	/**
	 * Gets the value of the username property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets the value of the username property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setUsername(String value) {
		username = value;
	}

}
