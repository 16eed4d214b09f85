/*
 * Maps PTOVTA_USUARIO_BANCARIO, a row that ties an Empresa, a PuntoVenta and a UsuarioBancario
 * together, each by many-to-one, with an active flag and last-change data. Unlike the id-based
 * entities, equality here compares activo and the three links, not the id, fecmodif or usuarioId.
 * Auditing follows the same order as PtoVtaSeguro: clonar stores a shallow snapshot, and
 * getCloneObject then returns it.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome = "PtoVtaUsuarioBancario", tela = "auditarClasse.PtoVtaUsuarioBancario")
@Entity
@Table(name = "PTOVTA_USUARIO_BANCARIO")
public class PtoVtaUsuarioBancario implements Serializable, Auditavel<PtoVtaUsuarioBancario> {
	
	private static final long		serialVersionUID			= 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "PTOVTAUSUARIOBANCARIO_ID")
	private Integer					ptovtaUsuarioBancarioID;
	
	@Column(name = "ACTIVO")
	private Boolean					activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date					fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer					usuarioId;
	
	/**
	 * Many rows may point at the same Empresa, PuntoVenta or UsuarioBancario. Each join column
	 * references the key column of the same name.
	 */
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa					empresa;
	
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta				puntoVenta;
	
	@JoinColumn(name = "USUARIOBANCARIO_ID", referencedColumnName = "USUARIOBANCARIO_ID")
	@ManyToOne
	private UsuarioBancario			usuarioBancario;
	
	@Transient
	@NaoAuditar
	private PtoVtaUsuarioBancario	ptoVtaUsuarioBancarioClone;
	
	public PtoVtaUsuarioBancario() {}
	
	public Boolean getActivo() {
		return activo;
	}
	
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
	public Empresa getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	public Date getFecmodif() {
		return fecmodif;
	}
	
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	
	public Integer getPtovtaUsuarioBancarioID() {
		return ptovtaUsuarioBancarioID;
	}
	
	public void setPtovtaUsuarioBancarioID(Integer ptovtaUsuarioBancarioID) {
		this.ptovtaUsuarioBancarioID = ptovtaUsuarioBancarioID;
	}
	
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}
	
	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}
	
	public UsuarioBancario getUsuarioBancario() {
		return usuarioBancario;
	}
	
	public void setUsuarioBancario(UsuarioBancario usuarioBancario) {
		this.usuarioBancario = usuarioBancario;
	}
	
	public Integer getUsuarioId() {
		return usuarioId;
	}
	
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	public void clonar() throws CloneNotSupportedException {
		ptoVtaUsuarioBancarioClone = new PtoVtaUsuarioBancario();
		// This is a shallow copy through Object.clone, so the associations are shared with the
		// live entity.
		ptoVtaUsuarioBancarioClone = (PtoVtaUsuarioBancario) this.clone();
		
		// Only the PuntoVenta link is forced to load; Empresa and UsuarioBancario are left as they
		// are.
		Hibernate.initialize(ptoVtaUsuarioBancarioClone.getPuntoVenta());
	}
	
	@Override
	public PtoVtaUsuarioBancario getCloneObject() throws CloneNotSupportedException {
		// Returns null until clonar has been called.
		return ptoVtaUsuarioBancarioClone;
	}
	
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", getPtovtaUsuarioBancarioID());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance is never equal even with the same
		// field values.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final PtoVtaUsuarioBancario other = (PtoVtaUsuarioBancario) obj;
		// Each check passes when both references are the same object or both are null; otherwise
		// it delegates to equals on this side. For example, this.activo null and other.activo TRUE
		// returns false.
		if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if (this.empresa != other.empresa && (this.empresa == null || !this.empresa.equals(other.empresa))) {
			return false;
		}
		if (this.puntoVenta != other.puntoVenta && (this.puntoVenta == null || !this.puntoVenta.equals(other.puntoVenta))) {
			return false;
		}
		if (this.usuarioBancario != other.usuarioBancario && (this.usuarioBancario == null || !this.usuarioBancario.equals(other.usuarioBancario))) {
			return false;
		}
		// Two rows with different ids but the same activo and links are equal, so a Set keeps only
		// one of them.
		return true;
	}
	
	@Override
	public int hashCode() {
		// Uses the same four fields as equals, folded with 97. With all four null the result is 5,
		// 485, 47045, 4563365, then 442646405.
		int hash = 5;
		hash = 97 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 97 * hash + (this.empresa != null ? this.empresa.hashCode() : 0);
		hash = 97 * hash + (this.puntoVenta != null ? this.puntoVenta.hashCode() : 0);
		hash = 97 * hash + (this.usuarioBancario != null ? this.usuarioBancario.hashCode() : 0);
		return hash;
	}
	
	@Override
	public String toString() {
		// Prints only the id, for example PtoVtaUsuarioBancario{ptovtaUsuarioBancarioID=4}.
		return "PtoVtaUsuarioBancario{" + "ptovtaUsuarioBancarioID=" + ptovtaUsuarioBancarioID + '}';
	}
	
}
