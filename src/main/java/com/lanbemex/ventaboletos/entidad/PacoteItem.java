/*
 * Maps PACOTE_ITEM rows, each linking a Pacote to an ItemAdicional with an activo flag, a user id
 * and a fecmodif timestamp. Identity rests on the generated pacoteItemId alone: equals and
 * hashCode read only that field, so two items with the same id are equal whatever their other
 * fields hold.
 */
package com.lanbemex.ventaboletos.entidad;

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

@Entity
@Table(name ="PACOTE_ITEM")
@SequenceGenerator(name = "PACOTE_ITEM_SEQ", sequenceName = "PACOTE_ITEM_SEQ", allocationSize = 1)
public class PacoteItem implements Serializable {
 
	private static final long serialVersionUID = 1L;
	
	/**
	 * optional = false marks the id as non-null to the provider, and the value itself is drawn
	 * from PACOTE_ITEM_SEQ on insert.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PACOTE_ITEM_SEQ")
	@Column(name = "PACOTEITEM_ID")
	private Integer pacoteItemId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * referencedColumnName ties the join to PACOTE_ID on the Pacote side, and the ItemAdicional
	 * join below does the same with ITEMADICIONAL_ID.
	 */
	@JoinColumn(name = "PACOTE_ID", referencedColumnName = "PACOTE_ID")
	@ManyToOne
	private Pacote pacote;
	
	@JoinColumn(name = "ITEMADICIONAL_ID" , referencedColumnName = "ITEMADICIONAL_ID")
	@ManyToOne
	private ItemAdicional itemAdicional;

	public Integer getPacoteItemId() {
		return pacoteItemId;
	}

	public void setPacoteItemId(Integer pacoteItemId) {
		this.pacoteItemId = pacoteItemId;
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

	
	/**
	 * Derived from the id only: id 5 gives 31 * 1 + 5 = 36 and a null id gives 31, so the hash
	 * changes once a new item is saved and receives its id.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pacoteItemId == null) ? 0 : pacoteItemId.hashCode());
		return result;
	}

	public Pacote getPacote() {
		return pacote;
	}

	public void setPacote(Pacote pacote) {
		this.pacote = pacote;
	}

	public ItemAdicional getItemAdicional() {
		return itemAdicional;
	}

	public void setItemAdicional(ItemAdicional itemAdicional) {
		this.itemAdicional = itemAdicional;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass() requires the exact same runtime class, so an instance of a subclass never
		// equals a plain PacoteItem.
		if (getClass() != obj.getClass())
			return false;
		PacoteItem other = (PacoteItem) obj;
		// Two unsaved items, both with null ids, compare equal here.
		if (pacoteItemId == null) {
			if (other.pacoteItemId != null)
				return false;
		} else if (!pacoteItemId.equals(other.pacoteItemId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The associated Pacote and ItemAdicional are printed through their own toString methods,
		// not as bare ids.
		return "PacoteItem [pacoteItemId=" + pacoteItemId + ", activo=" + activo + ", fecmodif=" + fecmodif
				+ ", usuarioId=" + usuarioId + ", pacoteId=" + pacote + ", itemadicionalId=" + itemAdicional + "]";
	}
	
}
