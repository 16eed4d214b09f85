/*
 * Maps PACOTE, a named package tied to a Ruta and an Empresa, with two many-to-many lists:
 * additional items through PACOTE_ITEM and package fare types through PACOTE_TARIFA. The mapping
 * annotations sit on fields, so Hibernate reads and writes the fields directly. The two list
 * getters give callers a filtered copy holding only entries whose activo is true. Equality and
 * hashing use only the id, and toString shows the name.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PACOTE")
@SequenceGenerator(name = "PACOTE_SEQ", sequenceName = "PACOTE_SEQ", allocationSize = 1)
public class Pacote implements Serializable{
	private static final long serialVersionUID = 1L;
	@Id	
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PACOTE_SEQ")
	@Column(name = "PACOTE_ID")
	private Integer pacoteId;
	
	@Column(name = "NOMPACOTE")
	private String nompacote;
	
	@Column(name = "DESCPACOTE")
	private String descpacote;
	
	@Column(name = "INDVENDAAGENCIA")	
	private Boolean indvendaagencia;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)

	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")	
	private Integer usuarioId;
	
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;
	
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	/**
	 * The join table PACOTE_ITEM holds one row per (PACOTE_ID, ITEMADICIONAL_ID) pair.
	 * Many-to-many is lazy by default, so reading this list needs an open session.
	 */
	@ManyToMany
	@JoinTable(name = "PACOTE_ITEM", joinColumns = {
            @JoinColumn(name = "PACOTE_ID")},
	    inverseJoinColumns = {@JoinColumn(name = "ITEMADICIONAL_ID")})
	private List<ItemAdicional> itemAdicionalList;
	
	@ManyToMany
	@JoinTable(name = "PACOTE_TARIFA",
			joinColumns = {
				@JoinColumn(name = "PACOTE_ID")},
			inverseJoinColumns = {@JoinColumn(name = "TIPOTARIFAPACOTE_ID")})
	private List<TipoTarifaPacote> tipoTarifaPacoteList;
	
	
	
	public Pacote() {
		super();
	}

	/**
	 * Sets only the id and name; every other field, including both lists, stays null.
	 */
	public Pacote(Integer pacoteId, String nompacote) {
		this();
		this.pacoteId = pacoteId;
		this.nompacote = nompacote;		
	}

	/**
	 * Leaves empresa and both lists null; the list getters still return empty lists in that case.
	 */
	public Pacote(Integer pacoteId, String nompacote, String descpacote, Boolean indvendaagencia, Boolean activo,
			Date fecmodif, Integer usuarioId, Ruta ruta) {
		this();
		this.pacoteId = pacoteId;
		this.nompacote = nompacote;
		this.descpacote = descpacote;
		this.indvendaagencia = indvendaagencia;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.ruta = ruta;
	}



	public Integer getPacoteId() {
		return pacoteId;
	}

	public void setPacoteId(Integer pacoteId) {
		this.pacoteId = pacoteId;
	}

	public String getNompacote() {
		return nompacote;
	}

	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}

	public String getDescpacote() {
		return descpacote;
	}

	public void setDescpacote(String descpacote) {
		this.descpacote = descpacote;
	}

	public Boolean getIndvendaagencia() {
		return indvendaagencia;
	}

	public void setIndvendaagencia(Boolean indvendaagencia) {
		this.indvendaagencia = indvendaagencia;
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

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}
	
	
	
	/**
	 * Builds a new list holding only active items: with three mapped items of which two are
	 * active, callers get a list of two. A null or empty mapping yields a fresh empty list. The
	 * result is never the mapped collection, so adding to it or removing from it changes nothing
	 * that is persisted; setItemAdicionalList is the way to replace the mapping.
	 */
	public List<ItemAdicional> getItemAdicionalList() {
		if(itemAdicionalList != null && !itemAdicionalList.isEmpty()) {
			List<ItemAdicional> aux = new ArrayList<ItemAdicional>();
			for (ItemAdicional item : itemAdicionalList) {
				if(item.getActivo()) {
					aux.add(item);
				}
			}
			return aux;
		}
		
		return new ArrayList<ItemAdicional>();
	}

	public void setItemAdicionalList(List<ItemAdicional> itemAdicionalList) {
		this.itemAdicionalList = itemAdicionalList;
	}

	
	
	
	/**
	 * Applies the same active-only filtering as getItemAdicionalList to the PACOTE_TARIFA fare
	 * types, also returning a fresh list.
	 */
	public List<TipoTarifaPacote> getTipoTarifaPacoteList() {
		if(tipoTarifaPacoteList != null && !tipoTarifaPacoteList.isEmpty()) {
			List<TipoTarifaPacote> aux = new ArrayList<TipoTarifaPacote>();
			for (TipoTarifaPacote item : tipoTarifaPacoteList) {
				if(item.getActivo()) {
					aux.add(item);
				}
			}
			return aux;
		}
		
		return new ArrayList<TipoTarifaPacote>();
		
	}

	public void setTipoTarifaPacoteList(List<TipoTarifaPacote> tipoTarifaPacoteList) {
		this.tipoTarifaPacoteList = tipoTarifaPacoteList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pacoteId == null) ? 0 : pacoteId.hashCode());
		return result;
	}

	/**
	 * Equal when the ids match or are both null, and only for objects of exactly this runtime
	 * class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Pacote other = (Pacote) obj;
		if (pacoteId == null) {
			if (other.pacoteId != null)
				return false;
		} else if (!pacoteId.equals(other.pacoteId))
			return false;
		return true;
	}

	/**
	 * Returns the name as it is, which is null when no name has been set.
	 */
	@Override
	public String toString() {
		return this.getNompacote();
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	
}
