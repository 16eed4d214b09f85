/*
 * Maps CTRL_EST_MIGRACAO as a JPA entity that records a sales point, a modification date and a
 * user id. The mapping annotations sit on the getters, so the provider reads and writes state
 * through the getter/setter pairs rather than the fields.
 */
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

@Entity
@Table(name = "CTRL_EST_MIGRACAO")
public class ControleEstoqueMigracao implements Serializable {

	/**
	 * The fields carry no annotations and are reached only through the accessors below, so
	 * renaming a getter renames the mapped property.
	 */
	private Long ctrlestmigracaoId;
	private PuntoVenta puntoventa;
	private Date fecmodif;
	private Integer usuarioId;

	public ControleEstoqueMigracao() {
		super();
	}

	/**
	 * Leaves the id null so the sequence declared on the id getter supplies it at persist.
	 */
	public ControleEstoqueMigracao(PuntoVenta _puntoventa, Date _fecmodif, Integer _usuarioId) {
		super();
		puntoventa = _puntoventa;
		fecmodif = _fecmodif;
		usuarioId = _usuarioId;
	}

	/**
	 * No fetch type is given, so the JPA default for many-to-one applies and the sales point loads
	 * eagerly with this row.
	 */
	@JoinColumn(name = "PUNTOVENTA_ID")
	@ManyToOne
	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "FECMODIF", length = 7)
	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	@Column(name = "USUARIO_ID", precision = 7, scale = 0)
	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	@SequenceGenerator(name = "CTRL_EST_MIGRACAO_SEQ", sequenceName = "CTRL_EST_MIGRACAO_SEQ", allocationSize = 1)
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CTRL_EST_MIGRACAO_SEQ")
	@Column(name = "CTRLESTMIGRACAO_ID", unique = true, nullable = false, precision = 15, scale = 0)
	public Long getCtrlestmigracaoId() {
		return ctrlestmigracaoId;
	}

	public void setCtrlestmigracaoId(Long ctrlestmigracaoId) {
		this.ctrlestmigracaoId = ctrlestmigracaoId;
	}

}
