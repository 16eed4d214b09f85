/*
 * Maps one row of CTRL_FECHAMENTO_CAIXA, holding a FECCORTE date, a status from
 * CtrlFechamentoCaixaStatus, a FECMODIF date and an active flag. It overrides neither equals nor
 * hashCode, so instances compare by reference.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.CtrlFechamentoCaixaStatus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CTRL_FECHAMENTO_CAIXA_SEQ", sequenceName = "CTRL_FECHAMENTO_CAIXA_SEQ", allocationSize = 1)
@Table(name = "CTRL_FECHAMENTO_CAIXA")
public class CtrlFechamentoCaixa implements Serializable{
	

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CTRL_FECHAMENTO_CAIXA_SEQ")
	@Column(name = "CTRLFECHAMENTOCAIXA_ID")
	private Long ctrlfechamentocaixaId;

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time part set here is lost on save;
	 * FECMODIF below is stored the same way.
	 */
	@Column(name = "FECCORTE")
	@Temporal(TemporalType.DATE)
	private Date feccorte;
	
	/**
	 * EnumType.STRING stores the constant's name, so renaming a constant leaves existing rows
	 * holding a name the enum no longer has.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name="FECHAMENTO_STATUS")
	private CtrlFechamentoCaixaStatus status;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.DATE)
	private Date fecmodif;
	
	/**
	 * This is a primitive boolean, so a new instance starts as false and its getter is isActivo
	 * rather than getActivo.
	 */
	@Column(name = "ACTIVO")
	private boolean activo;
	
	public Long getCtrlfechamentocaixaId() {
		return ctrlfechamentocaixaId;
	}

	public void setCtrlfechamentocaixaId(Long ctrlfechamentocaixaId) {
		this.ctrlfechamentocaixaId = ctrlfechamentocaixaId;
	}

	public Date getFeccorte() {
		return feccorte;
	}

	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public CtrlFechamentoCaixaStatus getStatus() {
		return status;
	}

	public void setStatus(CtrlFechamentoCaixaStatus status) {
		this.status = status;
	}
}
