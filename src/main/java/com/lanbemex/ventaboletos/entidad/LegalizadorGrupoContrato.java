package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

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

/**
 * Row of LEGALIZADOR_GRUPO_CONTRATO: a user who may legalize the vouchers of a contract group.
 */
@Entity
@Table(name = "LEGALIZADOR_GRUPO_CONTRATO")
@SequenceGenerator(name = "LEGALIZADOR_GRUPO_CONTRATO_SEQ", sequenceName = "LEGALIZADOR_GRUPO_CONTRATO_SEQ", allocationSize = 1)
public class LegalizadorGrupoContrato implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike GenerationType.AUTO, this names SEQUENCE explicitly. Ids are Integer, taken one at a
	 * time from LEGALIZADOR_GRUPO_CONTRATO_SEQ.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LEGALIZADOR_GRUPO_CONTRATO_SEQ")
	@Column(name = "LEGALIZADORGRUPOCONTRATO_ID")
	private Integer legalizadorGrupoContratoId;

	@ManyToOne
	@JoinColumn(name = "GRUPOCONTRATO_ID")
	private GrupoContrato grupoContrato;

	/**
	 * The legalizing user is joined through USUARIOLEGALIZADOR_ID to Usuario's USUARIO_ID. It is a
	 * separate column from the plain usuarioId below.
	 */
	@ManyToOne
	@JoinColumn(name = "USUARIOLEGALIZADOR_ID", referencedColumnName = "USUARIO_ID")
	private Usuario usuarioLegalizador;

	/**
	 * Raw USUARIO_ID of this row, kept as an Integer and not loaded as a Usuario. Setting
	 * usuarioLegalizador does not fill it.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;

	/**
	 * No equals or hashCode is overridden, so rows compare by object identity.
	 */
	public Integer getLegalizadorGrupoContratoId() {
		return legalizadorGrupoContratoId;
	}

	public void setLegalizadorGrupoContratoId(Integer legalizadorGrupoContratoId) {
		this.legalizadorGrupoContratoId = legalizadorGrupoContratoId;
	}

	public GrupoContrato getGrupoContrato() {
		return grupoContrato;
	}

	public void setGrupoContrato(GrupoContrato grupoContrato) {
		this.grupoContrato = grupoContrato;
	}

	public Usuario getUsuarioLegalizador() {
		return usuarioLegalizador;
	}

	public void setUsuarioLegalizador(Usuario usuarioLegalizador) {
		this.usuarioLegalizador = usuarioLegalizador;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
}
