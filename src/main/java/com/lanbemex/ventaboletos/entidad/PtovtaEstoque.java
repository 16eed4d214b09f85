/*
 * Maps one PTOVTA_ESTOQUE row as a JPA entity that holds a stock entry for a PuntoVenta: especie,
 * formCont, quantidade, loteform, an active flag, a modification time and a user id. Through
 * Auditavel it exposes an audit snapshot. clonar stores a shallow copy in a transient field and
 * getCloneObject returns it, so clonar must run first or the result is null. Identity for equals
 * and hashCode is the generated id alone.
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

@AuditarClasse(nome = "PtovtaEstoque", tela = "auditarClasse.PtovtaEstoque")
@Entity
@SequenceGenerator(name = "PTOVTA_ESTOQUE_SEQ ", sequenceName = "PTOVTA_ESTOQUE_SEQ ", allocationSize = 1)
@Table(name = "PTOVTA_ESTOQUE")
public class PtovtaEstoque implements Serializable, Auditavel<PtovtaEstoque> {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_ESTOQUE_SEQ ")
	@Column(name = "PTOVTAESTOQUE_ID")
	private Integer ptovtaEstoqueId;
	@Column(name = "ESPECIE")
	private String especie;
	@Column(name = "FORMCONT")
	private Integer formCont;
	/**
	 * This is a primitive int, so it starts at 0 on a new instance and can never hold null. The
	 * same holds for usuarioId.
	 */
	@Column(name = "QUANTIDADE")
	private int quantidade;
	@Column(name = "LOTEFORM")
	private Integer loteform;
	/**
	 * optional = false declares activo as required to the persistence provider. The Boolean
	 * wrapper can still be null in memory before persisting.
	 */
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private int usuarioId;
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoventaId;
	
	@Transient
	@NaoAuditar
	private PtovtaEstoque ptovtaEstoqueClone;

	public PtovtaEstoque() {
	}

	public PtovtaEstoque(Integer ptovtaEstoqueId) {
		this.ptovtaEstoqueId = ptovtaEstoqueId;
	}

	/**
	 * Each constant pairs a description with a stored code. The constructor takes the description
	 * first, so SIM has descricao SIM and valor 1, and NAO has valor 0.
	 */
	public enum gerarEnum {
		SIM("SIM", "1"),NAO("NAO", "0");
		
		public final String valor;
		public final String descricao;
		
		public String valor(){
			return valor;
		}
		public String descricao(){
			return descricao;
		}
		gerarEnum(String descricao, String valor) {
		    this.descricao = descricao;
		    this.valor = valor;
		}
	}

	/**
	 * This constructor leaves puntoventaId null, so the point of sale must be set separately
	 * through setPuntoventaId.
	 */
	public PtovtaEstoque(Integer ptovtaEstoqueId, String especie,
			Integer formCont, int quantidade, Integer loteform, Boolean activo,
			Date fecmodif, int usuarioId) {
		this.ptovtaEstoqueId = ptovtaEstoqueId;
		this.especie = especie;
		this.formCont = formCont;
		this.quantidade = quantidade;
		this.loteform = loteform;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getPtovtaEstoqueId() {
		return ptovtaEstoqueId;
	}

	public void setPtovtaEstoqueId(Integer ptovtaEstoqueId) {
		this.ptovtaEstoqueId = ptovtaEstoqueId;
	}

	public String getEspecie() {
		return especie;
	}

	public void setEspecie(String especie) {
		this.especie = especie;
	}

	public Integer getFormCont() {
		return formCont;
	}

	public void setFormCont(Integer formCont) {
		this.formCont = formCont;
	}

	public int getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}

	public Integer getLoteform() {
		return loteform;
	}

	public void setLoteform(Integer loteform) {
		this.loteform = loteform;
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

	public PuntoVenta getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(PuntoVenta puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Integer.hashCode is the value itself, so id 7 hashes to 7 and a null id hashes to 0.
		hash += (ptovtaEstoqueId != null ? ptovtaEstoqueId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof PtovtaEstoque)) {
			return false;
		}
		PtovtaEstoque other = (PtovtaEstoque) object;
		// Returns false only when the ids differ, and two null ids count as equal. Because of the
		// instanceof test above, a null argument also returns false.
		if ((this.ptovtaEstoqueId == null && other.ptovtaEstoqueId != null)
				|| (this.ptovtaEstoqueId != null && !this.ptovtaEstoqueId
						.equals(other.ptovtaEstoqueId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.PtovtaEstoque[ ptovtaEstoqueId="
				+ ptovtaEstoqueId + " ]";
	}

	public void clonar() throws CloneNotSupportedException 
	{
		ptovtaEstoqueClone = new PtovtaEstoque();
		// Object.clone makes a field-by-field shallow copy. The snapshot therefore shares its
		// PuntoVenta and Date references with this object. It throws CloneNotSupportedException
		// when the class is not Cloneable.
		ptovtaEstoqueClone = (PtovtaEstoque)this.clone();
		// Forces the shared point-of-sale association to load now, so reading it from the snapshot
		// later needs no lazy load.
		Hibernate.initialize(ptovtaEstoqueClone.getPuntoventaId());
	}

	@Override
	public PtovtaEstoque getCloneObject() throws CloneNotSupportedException 
	{
		return ptovtaEstoqueClone;
	}

	public String getTextoInclusaoExclusao() 
	{
		// Produces ID [12] for id 12, and ID [null] before the id is assigned.
		return String.format("ID [%s]", this.getPtovtaEstoqueId() );
	}

}
