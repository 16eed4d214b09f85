/*
 * Maps PACOTE_TARIFA rows, each giving a Pacote a BigDecimal tarifa for a TipoTarifaPacote and a
 * Categoria, with activo and indvendaweb flags, a user id and a fecmodif timestamp. The id is
 * drawn from PACOTE_TARIFA_SEQ, one value per insert, and equality and hashing rest on that id
 * alone. All the other state is set through plain accessors with no validation.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the PACOTE_TARIFA database table.
 * 
 */
@Entity
@Table(name = "PACOTE_TARIFA")
@SequenceGenerator(name = "PACOTE_TARIFA_SEQ", sequenceName = "PACOTE_TARIFA_SEQ", allocationSize = 1)
public class PacoteTarifa implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PACOTE_TARIFA_SEQ")
	@Column(name = "PACOTETARIFA_ID ")
	private Integer pacotetarifaId;
	
	@Column(name = "TARIFA")
	private BigDecimal tarifa;
	
	@Column(name = "ACTIVO")
    private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@JoinColumn(name = "PACOTE_ID", referencedColumnName = "PACOTE_ID")
    @ManyToOne
    private Pacote pacote;
	
	/**
	 * Each tariff row references one TipoTarifaPacote and, further down, one Categoria through
	 * foreign-key columns on this table.
	 */
	@JoinColumn(name = "TIPOTARIFAPACOTE_ID", referencedColumnName = "TIPOTARIFAPACOTE_ID")
	@ManyToOne
	private TipoTarifaPacote tipoTarifaPacote;

	/**
	 * Stored as a Boolean wrapper, so it can be null as well as true or false.
	 */
	@Column(name = "INDVENDAWEB")
	private Boolean indvendaweb;

	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne
	private Categoria categoria;
	
	
	/**
	 * JPA uses this no-argument constructor when it builds the entity from a row.
	 */
	public PacoteTarifa() {
	}

	/**
	 * Sets only the id, activo, fecmodif and usuarioId; tarifa, indvendaweb and all three
	 * associations stay null until their setters are called.
	 */
	public PacoteTarifa(Integer pacotetarifaId, Boolean activo, Date fecmodif, Integer usuarioId) {
		this.pacotetarifaId = pacotetarifaId;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}	

	public Integer getPacotetarifaId() {
		return this.pacotetarifaId;
	}

	public void setPacotetarifaId(Integer pacotetarifaId) {
		this.pacotetarifaId = pacotetarifaId;
	}

	public BigDecimal getTarifa() {
		return this.tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public Boolean getActivo() {
		return this.activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return this.fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return this.usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Pacote getPacote() {
		return pacote;
	}

	public void setPacote(Pacote pacote) {
		this.pacote = pacote;
	}

	
	public TipoTarifaPacote getTipoTarifaPacote() {
		return tipoTarifaPacote;
	}

	public void setTipoTarifaPacote(TipoTarifaPacote tipoTarifaPacote) {
		this.tipoTarifaPacote = tipoTarifaPacote;
	}

	/**
	 * The hash comes from the id only: id 12 gives 31 * 1 + 12 = 43 and a null id gives 31, so it
	 * changes when a new tariff is saved and gets its id.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pacotetarifaId == null) ? 0 : pacotetarifaId.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof, rather than an exact class check, lets a subclass instance equal a
		// PacoteTarifa with the same id.
		if (!(obj instanceof PacoteTarifa))
			return false;
		PacoteTarifa other = (PacoteTarifa) obj;
		// Two instances whose ids are both null, such as unsaved tariffs, compare equal here.
		if (pacotetarifaId == null) {
			if (other.pacotetarifaId != null)
				return false;
		} else if (!pacotetarifaId.equals(other.pacotetarifaId))
			return false;
		return true;
	}	

	@Override
	public String toString() {
		// Lists the id, activo, fecmodif, usuarioId and the two associations through their
		// toString; tarifa, indvendaweb and categoria are left out.
		return "PacoteTarifa [pacotetarifaId=" + pacotetarifaId + ", activo=" + activo + ", fecmodif=" + fecmodif + ", usuarioId="
				+ usuarioId + ", pacote=" + pacote + ", tipoTarifaPacote=" + tipoTarifaPacote + "]";
	}

	public Boolean getIndvendaweb() {
		return indvendaweb;
	}

	public void setIndvendaweb(Boolean indvendaweb) {
		this.indvendaweb = indvendaweb;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

}
