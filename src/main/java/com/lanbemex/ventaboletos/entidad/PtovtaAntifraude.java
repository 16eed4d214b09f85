/*
 * JPA entity for PTOVTA_ANTIFRAUDE, linking a sales point and a company to an antifraud type and a
 * key string, plus an active flag, a modification time and a user id. The no-argument constructor
 * starts rows active and stamped with the current time. equals and hashCode use only the
 * sequence-generated id. clonar keeps a shallow audit snapshot that getCloneObject returns.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.TipoAntifraude;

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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome = "PtovtaAntifraude", tela = "auditarClasse.PtovtaAntifraude")
@Entity
@SequenceGenerator(name = "PTOVTA_ANTIFRAUDE_SEQ", sequenceName = "PTOVTA_ANTIFRAUDE_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_ANTIFRAUDE")
public class PtovtaAntifraude implements Serializable, Auditavel<PtovtaAntifraude> {
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_ANTIFRAUDE_SEQ")
	@Column(name = "PTOVTAANTIFRAUDE_ID")
	private Integer ptovtaAntifraudeId;

	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoventa;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Stored as the enum constant's name, so renaming a TipoAntifraude constant stops it matching
	 * rows already saved.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "tipo")
	private TipoAntifraude tipo;

	@Column(name = "CHAVE")
	private String chave;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * This is a primitive, so it defaults to 0 when never set.
	 */
	@Column(name = "USUARIO_ID")
	private int usuarioId;
	
	@Transient
	@NaoAuditar
	private PtovtaAntifraude ptovtaAntifraudeClone;
	
	/**
	 * New entities start active with fecmodif set to now. The id constructor below skips this and
	 * leaves both fields null.
	 */
	public PtovtaAntifraude() {
		this.activo = Boolean.TRUE;
		this.fecmodif = new Date();
	}

	public PtovtaAntifraude(Integer ptovtaAntifraudeId) {
		this.ptovtaAntifraudeId = ptovtaAntifraudeId;
	}

	public Integer getPtovtaAntifraudeId() {
		return ptovtaAntifraudeId;
	}

	public void setPtovtaAntifraudeId(Integer ptovtaAntifraudeId) {
		this.ptovtaAntifraudeId = ptovtaAntifraudeId;
	}

	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public TipoAntifraude getTipo() {
		return tipo;
	}

	public void setTipo(TipoAntifraude tipo) {
		this.tipo = tipo;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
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

	public int getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * Depends only on the id: id 5 gives 31 * 1 + 5 = 36, and a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ptovtaAntifraudeId == null) ? 0 : ptovtaAntifraudeId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this uses instanceof, a subclass instance with the same id compares equal. Two
		// instances whose ids are both null are also equal.
		if (!(obj instanceof PtovtaAntifraude))
			return false;
		PtovtaAntifraude other = (PtovtaAntifraude) obj;
		if (ptovtaAntifraudeId == null) {
			if (other.ptovtaAntifraudeId != null)
				return false;
		} else if (!ptovtaAntifraudeId.equals(other.ptovtaAntifraudeId))
			return false;
		return true;
	}

	/**
	 * Shallow copy into the transient snapshot. Only the sales point is forced to load if it is a
	 * lazy proxy; the company is shared as it is.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.ptovtaAntifraudeClone = new PtovtaAntifraude();
		this.ptovtaAntifraudeClone = (PtovtaAntifraude) super.clone();
		
		Hibernate.initialize(this.ptovtaAntifraudeClone.getPuntoventa());
	}

	/**
	 * Null until clonar has been called.
	 */
	@Override
	public PtovtaAntifraude getCloneObject() throws CloneNotSupportedException {
		return ptovtaAntifraudeClone;
	}

	/**
	 * Gives a label such as "ID [7]" for id 7, or "ID [null]" before the id is assigned.
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getPtovtaAntifraudeId());
	}

}
