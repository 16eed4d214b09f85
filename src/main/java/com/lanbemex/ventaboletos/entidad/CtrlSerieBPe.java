/*
 * Maps one row of CTRL_SERIE_BPE, linking one Empresa and an Estado row to a NUMSERIE string, with
 * an active flag, a required FECMODIF timestamp and a user id. Like CtrlFechamentoCaixa, it
 * overrides neither equals nor hashCode, so instances compare by reference.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CTRL_SERIE_BPE_SEQ", sequenceName = "CTRL_SERIE_BPE_SEQ", allocationSize = 1)
@Table(name = "CTRL_SERIE_BPE")
public class CtrlSerieBPe {

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CTRL_SERIE_BPE_SEQ")
	@Column(name = "CTRLSERIEBPE_ID")
	private Long ctrlSerieBPeId;

	/**
	 * Declared one-to-one on EMPRESA_ID, joined to the Empresa primary key, while estado is
	 * many-to-one, so several rows may share an Estado.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	
	@ManyToOne
	@JoinColumn(name = "ESTADO_ID", referencedColumnName = "ESTADO_ID")
	private Estado estado;
	
	@Column(name = "NUMSERIE")
	private String serie;
	
	@Column(name= "ACTIVO")
	private Boolean activo;
	
	/**
	 * optional = false marks this timestamp as required, so it must be set before persisting;
	 * nothing in this class fills it in.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getCtrlSerieBPeId() {
		return ctrlSerieBPeId;
	}

	public void setCtrlSerieBPeId(Long ctrlSerieBPeId) {
		this.ctrlSerieBPeId = ctrlSerieBPeId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
}
