/*
 * Maps a row of CONFIG_PRODUCTO_PARADA, tying a ConfiguracionProducto to a Parada, with an active
 * flag, an audit timestamp and a user id. Both links are eager many-to-one joins, so loading one
 * row also reads its product configuration and its stop. There are no equals or hashCode
 * overrides, so identity decides equality.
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
@SequenceGenerator(name="CONFIG_PRODUCTO_PARADA_SEQ", sequenceName="CONFIG_PRODUCTO_PARADA_SEQ", allocationSize=1)
@Table(name = "CONFIG_PRODUCTO_PARADA")
public class ConfiguracionProductoParada {

	@Id
	@Basic(optional = false)
	@Column (name = "CONFIGPRODUCTOPARADA_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator= "CONFIG_PRODUCTO_PARADA_SEQ")
	private Long configuracionProductoParadaId;
	
	/**
	 * No referencedColumnName is given, so the join column CONFIGURACIONPRODUCTO_ID refers to the
	 * product configuration's primary key.
	 */
	@ManyToOne
	@JoinColumn(name="CONFIGURACIONPRODUCTO_ID")
	private ConfiguracionProducto configuracionProducto;
	
	/**
	 * This field holds the whole Parada entity joined on PARADA_ID, not a numeric key, and
	 * getParadaId returns that entity.
	 */
	@JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada paradaId;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
	
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	/**
	 * This is a Boolean wrapper, so it is null when ACTIVO is NULL.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	public Long getConfiguracionProductoParadaId() {
		return configuracionProductoParadaId;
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

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
	
}
