/*
 * Maps one additional item from ITEM_ADICIONAL: description, active flag, last-change time, user
 * id, and the packages it belongs to through the PACOTE_ITEM join table. Equality and hashing
 * follow the id from ITEM_ADICIONAL_SEQ, and equals also requires the exact same runtime class.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="ITEM_ADICIONAL")
@SequenceGenerator(name = "ITEM_ADICIONAL_SEQ", sequenceName="ITEM_ADICIONAL_SEQ", allocationSize=1)
public class ItemAdicional implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ITEM_ADICIONAL_SEQ")
	@Column(name="ITEMADICIONAL_ID")
	private Integer itemadicionalId;
	
	@Column(name="DESCITEMADICIONAL")
	private String descitemadicional;
	
	@Column(name="ACTIVO")
	private Boolean activo;
	
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * This side maps the join table itself rather than through mappedBy, so changes to this list
	 * are written to PACOTE_ITEM. In each row, ITEMADICIONAL_ID points to this item and PACOTE_ID
	 * to a package.
	 */
	@ManyToMany
	@JoinTable(name="PACOTE_ITEM"
	, joinColumns={
		@JoinColumn(name="ITEMADICIONAL_ID")
	}
	, inverseJoinColumns={
		@JoinColumn(name="PACOTE_ID")
	}
			)
	private List<Pacote> pacoteList;

	public ItemAdicional() {
		super();
	}
	
	/**
	 * Fills every scalar column; pacoteList stays null until it is set or loaded.
	 */
	public ItemAdicional(Integer itemadicionalId, String descitemadicional,
			Boolean activo, Date fecmodif, Integer usuarioId) {
		super();
		this.itemadicionalId = itemadicionalId;
		this.descitemadicional = descitemadicional;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getItemadicionalId() {
		return itemadicionalId;
	}

	public void setItemadicionalId(Integer itemadicionalId) {
		this.itemadicionalId = itemadicionalId;
	}

	public String getDescitemadicional() {
		return descitemadicional;
	}

	public void setDescitemadicional(String descitemadicional) {
		this.descitemadicional = descitemadicional;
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
	
	public List<Pacote> getPacoteList() {
		return pacoteList;
	}

	public void setPacoteList(List<Pacote> pacoteList) {
		this.pacoteList = pacoteList;
	}

	@Override
	public int hashCode() {
		// Applies the 31-based pattern to the id alone: id 7 gives 31 * 1 + 7 = 38, and a null id
		// gives 31.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((itemadicionalId == null) ? 0 : itemadicionalId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass() demands an identical runtime class, so an instance of a subclass never equals
		// a plain ItemAdicional, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		ItemAdicional other = (ItemAdicional) obj;
		// Two instances with null ids are equal; otherwise the ids must match, and the description
		// and package list are ignored.
		if (itemadicionalId == null) {
			if (other.itemadicionalId != null)
				return false;
		} else if (!itemadicionalId.equals(other.itemadicionalId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		
		// Prints "description - id", for example "Snack - 3"; a missing value prints as null.
		return getDescitemadicional()+" - "+getItemadicionalId();
	}
	
}
