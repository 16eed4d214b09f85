/*
 * Maps one PTOVTA_EXCECAO_MULTA_CANC row as a JPA entity that relates a PuntoVenta, an Empresa and
 * an OrgaoConcedente through three many-to-one keys, with an active flag, a modification time and
 * a user id. New instances start active and carry their creation time as fecmodif. As an
 * Auditavel, it builds a shallow copy in clonar and stores it in a transient field that
 * getCloneObject returns, so the snapshot exists only after clonar. Equality and hashing use the
 * generated id alone.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome = "PtovtaExcecaoMultaCanc", tela = "auditarClasse.PtovtaExcecaoMultaCanc")
@Entity
@SequenceGenerator(name = "PTOVTA_EXCECAO_MULTA_CANC_SEQ", sequenceName = "PTOVTA_EXCECAO_MULTA_CANC_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_EXCECAO_MULTA_CANC")
public class PtovtaExcecaoMultaCanc implements Serializable, Auditavel<PtovtaExcecaoMultaCanc> {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_EXCECAO_MULTA_CANC_SEQ")
	@Column(name = "PTOVTAEXCECAOMULTACANC_ID")
	private Integer ptovtaExcecaoMultaCancId;
	/**
	 * With no referencedColumnName given, each of these join columns refers to the target entity's
	 * primary key.
	 */
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoventa;
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	@ManyToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;
	/**
	 * These initialisers run for every new instance, including the implicit no-arg one, so a fresh
	 * object is active and timestamped. Values loaded from the table then overwrite them.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo = true;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif = new Date();
	@Column(name = "USUARIO_ID")
	private int usuarioId;
	
	@Transient
	@NaoAuditar
	private PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCancClone;

	public Integer getPtovtaExcecaoMultaCancId() {
		return ptovtaExcecaoMultaCancId;
	}
	public void setPtovtaExcecaoMultaCancId(Integer ptovtaExcecaoMultaCancId) {
		this.ptovtaExcecaoMultaCancId = ptovtaExcecaoMultaCancId;
	}
	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}
	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}
	/**
	 * These public accessors let callers read or replace the snapshot directly, without going
	 * through clonar.
	 */
	public PtovtaExcecaoMultaCanc getPtovtaExcecaoMultaCancClone() {
		return ptovtaExcecaoMultaCancClone;
	}
	public void setPtovtaExcecaoMultaCancClone(PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCancClone) {
		this.ptovtaExcecaoMultaCancClone = ptovtaExcecaoMultaCancClone;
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
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 + id hash, so id 5 gives 36 and a null id gives 31.
		result = prime
				* result
				+ ((ptovtaExcecaoMultaCancId == null) ? 0
						: ptovtaExcecaoMultaCancId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof accepts subclasses, so a subclass instance with the same id compares equal.
		if (!(obj instanceof PtovtaExcecaoMultaCanc))
			return false;
		PtovtaExcecaoMultaCanc other = (PtovtaExcecaoMultaCanc) obj;
		if (ptovtaExcecaoMultaCancId == null) {
			if (other.ptovtaExcecaoMultaCancId != null)
				return false;
		} else if (!ptovtaExcecaoMultaCancId
				.equals(other.ptovtaExcecaoMultaCancId))
			return false;
		return true;
	}
	
	public void clonar() throws CloneNotSupportedException 
	{
		this.ptovtaExcecaoMultaCancClone = new PtovtaExcecaoMultaCanc();
		// The copy is shallow, so it shares the PuntoVenta, Empresa, OrgaoConcedente and Date
		// references with this object.
		this.ptovtaExcecaoMultaCancClone = (PtovtaExcecaoMultaCanc)this.clone();
		// Only the point-of-sale association is initialised here. The snapshot's empresa and
		// orgaoConcedente are left in whatever load state they had.
		Hibernate.initialize(ptovtaExcecaoMultaCancClone.getPuntoventa());
	}
	@Override
	public PtovtaExcecaoMultaCanc getCloneObject() throws CloneNotSupportedException 
	{
		return this.ptovtaExcecaoMultaCancClone;
	}
	public String getTextoInclusaoExclusao() 
	{
		// Produces ID [3] for id 3, and ID [null] while the id is unassigned.
		return String.format("ID [%s]", this.getPtovtaExcecaoMultaCancId() );
	}
	
}
