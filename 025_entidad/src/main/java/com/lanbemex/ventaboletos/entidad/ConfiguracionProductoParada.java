/*
 * JPA entity for one row of CONF_PRODUCTO_PARADA, linking a product configuration to a stop, with
 * who last changed it, when, and whether the link is active. The persistence provider fills the
 * fields through their column mappings, and callers read or change them through plain getters and
 * setters.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CONFIG_PRODUCTO_PARADA_SEQ", sequenceName = "CONFIG_PRODUCTO_PARADA_SEQ", allocationSize = 1)
@Table(name = "CONF_PRODUCTO_PARADA")
public class ConfiguracionProductoParada {

	/**
	 * JPA requires a no-argument constructor to build instances when loading rows.
	 */
	public ConfiguracionProductoParada() {

	}

	/**
	 * The key stays null until the entity is persisted; with allocationSize 1, each insert takes
	 * the next value from the sequence.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "CONF_PRODUCTO_PARADA_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONFIG_PRODUCTO_PARADA_SEQ")
	private Long configuracionProductoParadaId;

	@ManyToOne
	@JoinColumn(name = "CONFIGURACIONPRODUCTO_ID")
	private ConfiguracionProducto configuracionProducto;

	/**
	 * Despite its name, this field holds the whole Parada entity, joined on PARADA_ID, not a
	 * numeric key.
	 */
	@JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada paradaId;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * TIMESTAMP keeps both date and time of day.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * A wrapper type, so the column may be null as well as true or false.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	public Long getConfiguracionProductoParadaId() {
		return this.configuracionProductoParadaId;
	}

	public void setConfiguracionProductoParadaId(Long configuracionProductoParadaId) {
		this.configuracionProductoParadaId = configuracionProductoParadaId;
	}

	public ConfiguracionProducto getConfiguracionProducto() {
		return configuracionProducto;
	}

	public void setConfiguracionProducto(ConfiguracionProducto configuracionProducto) {
		this.configuracionProducto = configuracionProducto;
	}

	public Parada getParadaId() {
		return paradaId;
	}

	public void setParadaId(Parada paradaId) {
		this.paradaId = paradaId;
	}

	/**
	 * @return the usuarioId
	 */
	public Integer getUsuarioId() {
		return usuarioId;
	}

	/**
	 * @param usuarioId the usuarioId to set
	 */
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * @return the fecmodif
	 */
	public Date getFecmodif() {
		return fecmodif;
	}

	/**
	 * @param fecmodif the fecmodif to set
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	/**
	 * @return the activo
	 */
	public Boolean getActivo() {
		// May return null, so unboxing straight into a boolean would throw NullPointerException.
		return activo;
	}

	/**
	 * @param activo the activo to set
	 */
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

}
