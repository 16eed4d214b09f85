/*
 * Holds one category and two exact prices, with the active flag and the change stamp. The category
 * is reached through a one-to-one join on CATEGORIA_ID, which is stored in this row. Identity is
 * the id: an instance is always equal to itself, and otherwise two rows are equal only when both
 * carry the same id.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * Maps one row of TARIFA_CATEGORIA: the fare price for one passenger category, with its open return price. The fare's list
 * (Tarifa.lsTarifaCategoria) writes TARIFA_ID; tarifa here only reads it, for the queries by fare.
 */
@Entity
@SequenceGenerator(name = "TARIFA_CATEGORIA_SEQ", sequenceName = "TARIFA_CATEGORIA_SEQ", allocationSize = 1)
@Table(name = "TARIFA_CATEGORIA")
public class TarifaCategoria implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_CATEGORIA_SEQ")
	@Column(name = "TARIFACATEGORIA_ID")
	private Integer tarifacategoriaId;
	/**
	 * A row saved on its own, outside the fare's list, gets no TARIFA_ID from this field.
	 */
	@ManyToOne
	@JoinColumn(name = "TARIFA_ID", insertable = false, updatable = false)
	private Tarifa tarifa;
	/**
	 * This row holds CATEGORIA_ID, so set categoria before saving or the column is stored null.
	 */
	@OneToOne
	@JoinColumn(name = "CATEGORIA_ID")
	private Categoria categoria;
	/**
	 * precio and precioredabierto are BigDecimal, so sums stay exact. Compare them with compareTo,
	 * because equals also checks scale, so 5.0 and 5.00 are not equal.
	 */
	@Column(name = "PRECIO")
	private BigDecimal precio;
	@Column(name = "PRECIOREDABIERTO")
	private BigDecimal precioredabierto;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getTarifacategoriaId() {
		return tarifacategoriaId;
	}

	public void setTarifacategoriaId(Integer tarifacategoriaId) {
		this.tarifacategoriaId = tarifacategoriaId;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public BigDecimal getPrecioredabierto() {
		return precioredabierto;
	}

	public void setPrecioredabierto(BigDecimal precioredabierto) {
		this.precioredabierto = precioredabierto;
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
		// Returns 0 before save and the id afterwards, so the hash of a new row changes when it is
		// persisted.
		return tarifacategoriaId == null ? 0 : tarifacategoriaId.hashCode();
	}

	@Override
	public boolean equals(Object object) {
		// This check makes an unsaved row equal to itself; the id test below would return false
		// when the id is null.
		if (this == object) {
			return true;
		}
		if (!(object instanceof TarifaCategoria)) {
			return false;
		}
		TarifaCategoria other = (TarifaCategoria) object;
		// For example, ids 8 and 8 on separate instances are equal. Two distinct unsaved rows are
		// not, and neither is any object that is not a TarifaCategoria.
		return this.tarifacategoriaId != null && this.tarifacategoriaId.equals(other.tarifacategoriaId);
	}
}
