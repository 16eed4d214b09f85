/*
 * Maps the PTOVTA_EMP_BLOQUEADA table, where each row ties a company (Empresa) to a sale point
 * (PuntoVenta) with an active flag and the modifying user and time. It implements Auditavel:
 * clonar must run before edits to store a shallow snapshot that getCloneObject later returns.
 * getTextoInclusaoExclusao labels the record by its id, and equality and hashing also rest on the
 * id alone.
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

@AuditarClasse(nome = "PtovtaEmpresaBloqueada", tela = "auditarClasse.PtovtaEmpresaBloqueada")
@Entity
@SequenceGenerator(name = "PTOVTA_EMP_BLOQUEADA_SEQ", sequenceName = "PTOVTA_EMP_BLOQUEADA_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_EMP_BLOQUEADA")
public class PtovtaEmpresaBloqueada implements Serializable, Auditavel<PtovtaEmpresaBloqueada> {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_EMP_BLOQUEADA_SEQ")
	@Column(name = "PTOVTAEMPBLOQUEADA_ID")
	private Integer ptovtaempbloqueadaId;
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoventaId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Transient
	@NaoAuditar
	private PtovtaEmpresaBloqueada ptovtaEmpresaBloqueadaClone;
	
	public Integer getPtovtaempbloqueadaId() {
		return ptovtaempbloqueadaId;
	}
	public void setPtovtaempbloqueadaId(Integer ptovtaempbloqueadaId) {
		this.ptovtaempbloqueadaId = ptovtaempbloqueadaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	public PuntoVenta getPuntoventaId() {
		return puntoventaId;
	}
	public void setPuntoventaId(PuntoVenta puntoventaId) {
		this.puntoventaId = puntoventaId;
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
	
	@Override
	public int hashCode() {
		// A null id hashes to 0; otherwise the Integer's own value is used, so id 9 gives 9.
		return (ptovtaempbloqueadaId != null ? ptovtaempbloqueadaId.hashCode() : 0);
	}
	
	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null, so equals(null) is false.
		if (!(o instanceof PtovtaEmpresaBloqueada))
			return false;
		PtovtaEmpresaBloqueada other = (PtovtaEmpresaBloqueada) o;
		// Negates the mismatch test. The result is false when this id is null and the other's is
		// not, or when this id is set and differs. Two instances that both have a null id are
		// equal.
		return !((ptovtaempbloqueadaId == null && other.ptovtaempbloqueadaId != null)
				|| (ptovtaempbloqueadaId != null && !ptovtaempbloqueadaId.equals(other.ptovtaempbloqueadaId)));
	}
	
	public void clonar() throws CloneNotSupportedException {
		//Inicia propriedade do objeto auxiliar
		ptovtaEmpresaBloqueadaClone = new PtovtaEmpresaBloqueada();
		// A shallow copy via Object.clone, so the snapshot shares the Empresa and PuntoVenta
		// references with this entity. It throws CloneNotSupportedException unless the runtime
		// type is Cloneable.
		ptovtaEmpresaBloqueadaClone = (PtovtaEmpresaBloqueada) clone();
		// Loads the PuntoVenta association now, so the snapshot already holds it when it is read
		// later.
		Hibernate.initialize(ptovtaEmpresaBloqueadaClone.getPuntoventaId()); 
		
	}
	
	@Override
	public PtovtaEmpresaBloqueada getCloneObject() throws CloneNotSupportedException {
		// Returns null if clonar has not run on this instance.
		return ptovtaEmpresaBloqueadaClone;
	}
	
	
	public String getTextoInclusaoExclusao() {
		// Id 3 gives "ID [3]", and an unsaved record gives "ID [null]".
		return String.format("ID [%s]", getPtovtaempbloqueadaId()); 
	}

}
