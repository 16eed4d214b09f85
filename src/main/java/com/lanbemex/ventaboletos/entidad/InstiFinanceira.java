/*
 * Maps one financial institution from INSTI_FINANCEIRA: code, name, active flag, last-change time
 * and user id, with the list of PtovtaAgencia rows that point back to it. Its id from
 * INSTI_FINANCEIRA_SEQ is the only field that equals and hashCode read. Its name is its text form,
 * so anything that prints the entity shows the name.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "INSTI_FINANCEIRA_SEQ", sequenceName = "INSTI_FINANCEIRA_SEQ", allocationSize = 1)
@Table(name = "INSTI_FINANCEIRA")
public class InstiFinanceira implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="INSTI_FINANCEIRA_SEQ")
	@Column(name = "INSTIFINANCEIRA_ID")
	private Integer instFinanceiraId;
	
	@Column(name = "NOME")
	private String nome;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	
	@Column(name = "CODIGO")
	private String codigo;
	
	@Column(name = "ACTIVO")
	private Boolean activo; 
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * The PtovtaAgencia side holds the link through its instiFinanceiraId field, so adding an
	 * agency to this list without setting that field writes no link. Cascade ALL carries persist,
	 * merge and remove of the institution on to every agency in the list.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "instiFinanceiraId")
	private List<PtovtaAgencia> ptovtaAgenciaList;
	
	public InstiFinanceira() {
		
	}
	
	/**
	 * Sets only the key, which is enough wherever just identity matters, since equals and hashCode
	 * read nothing else.
	 */
	public InstiFinanceira(Integer instFinanceiraId) {
		this.instFinanceiraId = instFinanceiraId;
	}
	
	/**
	 * usuarioId arrives as a primitive int and is boxed, so an instance built this way always has
	 * a non-null user.
	 */
	public InstiFinanceira(Integer instFinanceiraId, String codigo, String nome, Boolean activo, Date fecmodif, int usuarioId) {
		this.instFinanceiraId = instFinanceiraId;
		this.codigo = codigo;
		this.nome = nome;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getInstFinanceiraId() {
		return instFinanceiraId;
	}

	public void setInstFinanceiraId(Integer instFinanceiraId) {
		this.instFinanceiraId = instFinanceiraId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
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

	/**
	 * Null on a new institution or on a row saved without a user.
	 */
	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public List<PtovtaAgencia> getPtovtaAgenciaList() {
		return ptovtaAgenciaList;
	}

	public void setPtovtaAgenciaList(List<PtovtaAgencia> ptovtaAgenciaList) {
		this.ptovtaAgenciaList = ptovtaAgenciaList;
	}
	
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An unsaved instance hashes to 0; once an id is assigned, the hash is that id's hash.
		hash += (instFinanceiraId != null ? instFinanceiraId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof InstiFinanceira)) {
			return false;
		}
		InstiFinanceira other = (InstiFinanceira) object;
		// Equal when both ids are null or both hold the same value; name, code and the agency list
		// are ignored.
		if ((this.instFinanceiraId == null && other.instFinanceiraId != null) || (this.instFinanceiraId != null && !this.instFinanceiraId.equals(other.instFinanceiraId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns the name, which is null on a fresh instance until setNome is called.
		return this.nome;
	}
}
