/*
 * JPA entity for FECHAMENTO_CNTCORRENTE rows: one closing tied to a company and a sales point,
 * with the closing date, the first and last day of the covered period, a total, an INTEGRADOSAP
 * value and audit columns. The id comes from a one-step sequence and is the only input to equals
 * and hashCode. FechamentoBoleto rows point at a closing through this id.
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
 * Closing of the current account of a sales point (FECHAMENTO_CNTCORRENTE) for the period from
 * fecinifechamento to fecfinfechamento, with the total to be paid.
 */
@Entity
@SequenceGenerator(name = "FECHAMENTO_CNTCORRENTE_SEQ", sequenceName = "FECHAMENTO_CNTCORRENTE_SEQ", allocationSize = 1)
@Table(name = "FECHAMENTO_CNTCORRENTE")
public class FechamentoCntcorrente implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long key drawn from FECHAMENTO_CNTCORRENTE_SEQ when the row is persisted. FechamentoBoleto's
	 * FECHAMENTOCNTCORRENTE_ID column refers to it.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FECHAMENTO_CNTCORRENTE_SEQ")
	@Column(name = "FECHAMENTOCNTCORRENTE_ID")
	private Long fechamentocntcorrenteId;

	/**
	 * Company and sales point are separate many-to-one links, joined through EMPRESA_ID and
	 * PUNTOVENTA_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoventa;

	/**
	 * The three DATE columns are the day the closing was made and the first and last day of the
	 * period. Only day precision is stored.
	 */
	@Column(name = "FECFECHAMENTO")
	@Temporal(TemporalType.DATE)
	private Date fecfechamento;

	@Column(name = "FECINIFECHAMENTO")
	@Temporal(TemporalType.DATE)
	private Date fecinifechamento;

	@Column(name = "FECFINFECHAMENTO")
	@Temporal(TemporalType.DATE)
	private Date fecfinfechamento;

	/**
	 * Closing total as an exact BigDecimal; it is null when the column is empty.
	 */
	@Column(name = "TOTAL")
	private BigDecimal total;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * Plain integer user id, not an association.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "INTEGRADOSAP")
	private Integer integradoSap;

	public Long getFechamentocntcorrenteId() {
		return fechamentocntcorrenteId;
	}

	public void setFechamentocntcorrenteId(Long fechamentocntcorrenteId) {
		this.fechamentocntcorrenteId = fechamentocntcorrenteId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	public Date getFecfechamento() {
		return fecfechamento;
	}

	public void setFecfechamento(Date fecfechamento) {
		this.fecfechamento = fecfechamento;
	}

	public Date getFecinifechamento() {
		return fecinifechamento;
	}

	public void setFecinifechamento(Date fecinifechamento) {
		this.fecinifechamento = fecinifechamento;
	}

	public Date getFecfinfechamento() {
		return fecfinfechamento;
	}

	public void setFecfinfechamento(Date fecfinfechamento) {
		this.fecfinfechamento = fecfinfechamento;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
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
		int hash = 0;
		// Adding the id's hash to 0 gives the id's hash, or 0 for an unsaved closing.
		hash += (fechamentocntcorrenteId != null ? fechamentocntcorrenteId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// A null argument or another type fails the instanceof test and gives false.
		if (!(object instanceof FechamentoCntcorrente)) {
			return false;
		}
		FechamentoCntcorrente other = (FechamentoCntcorrente) object;
		// The result is false when only this id is null or when the ids differ. Two closings that
		// both lack an id compare equal, and hashCode gives 0 for both.
		if ((this.fechamentocntcorrenteId == null && other.fechamentocntcorrenteId != null) || (this.fechamentocntcorrenteId != null && !this.fechamentocntcorrenteId.equals(other.fechamentocntcorrenteId))) {
			return false;
		}
		return true;
	}
}
