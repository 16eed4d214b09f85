/*
 * Holds one category, the active flag and the change stamp for a minimum fare. Both references are
 * join columns written from this row: TARIFAMINIMA_ID through the many-to-one and CATEGORIA_ID
 * through the one-to-one. Hash and equality look at the id only.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of TARIFA_MINIMA_CATEGORIA: a passenger category a minimum fare applies to. This
 * side owns the link (TarifaMinima.tarifaMinimaCategorias is mapped by tarifaMinima); an inactive
 * row is left out of the fare's list.
 */
@Entity
@SequenceGenerator(name = "TARIFA_MINIMA_CATEGORIA_SEQ", sequenceName = "TARIFA_MINIMA_CATEGORIA_SEQ", allocationSize = 1)
@Table(name = "TARIFA_MINIMA_CATEGORIA")
public class TarifaMinimaCategoria implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_MINIMA_CATEGORIA_SEQ")
	@Column(name = "TARIFAMINIMACATEGORIA_ID")
	private Integer tarifaMinimaCategoriaId;
	/**
	 * Unlike the fare field of TarifaCategoria, this one is insertable and updatable.
	 */
	@ManyToOne
	@JoinColumn(name = "TARIFAMINIMA_ID")
	private TarifaMinima tarifaMinima;
	@OneToOne
	@JoinColumn(name = "CATEGORIA_ID")
	private Categoria categoria;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * This call alone decides which fare the row is saved under. Adding the row to the fare's list
	 * without it leaves TARIFAMINIMA_ID null.
	 */
	public void setTarifaMinima(TarifaMinima tarifaMinima) {
		this.tarifaMinima = tarifaMinima;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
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
		// Returns 0 before save and the id's value afterwards, so id 6 gives 6.
		return tarifaMinimaCategoriaId == null ? 0 : tarifaMinimaCategoriaId.hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TarifaMinimaCategoria)) {
			return false;
		}
		TarifaMinimaCategoria other = (TarifaMinimaCategoria) object;
		// Two rows with the same id, such as 6 and 6, are equal even as separate instances.
		return this.tarifaMinimaCategoriaId != null && this.tarifaMinimaCategoriaId.equals(other.tarifaMinimaCategoriaId);
	}
}
