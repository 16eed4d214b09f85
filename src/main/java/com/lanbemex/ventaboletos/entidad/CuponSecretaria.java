/*
 * JPA entity for a CUPON_SECRETARIA row. It holds a long folio range, a series and subseries, six
 * BigDecimal discount columns and audit fields. Identity rests on the generated integer id: the
 * id-only constructor, equals, hashCode and toString all work from it alone.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize 1, every persisted instance consumes exactly one value of
 * CUPON_SECRETARIA_SEQ.
 */
@Entity
@Table(name = "CUPON_SECRETARIA")
@SequenceGenerator(name = "CUPON_SECRETARIA_SEQ", sequenceName = "CUPON_SECRETARIA_SEQ", allocationSize = 1)
public class CuponSecretaria implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CUPON_SECRETARIA_SEQ")
	@Column(name = "CUPONSECRETARIA_ID")	
	private Integer cuponsecretariaId;
	
	/**
	 * Folios are Long here, unlike the Integer folios of CuponConvenio, so values above
	 * Integer.MAX_VALUE fit.
	 */
	@Column(name = "NUMFOLIOINICIO")
	private Long numfolioinicio;
	
	@Column(name = "NUMFOLIOFINAL")
	private Long numfoliofinal;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * BigDecimal keeps the exact decimal value read from the column, with no binary floating-point
	 * rounding; each of the six fields is null when its column is empty.
	 */
	@Column(name = "PORCDESCUENTO")
	private BigDecimal porcdescuento;
	
	@Column(name = "PORCDESCUENTOOUTROS")
	private BigDecimal porcdescuentooutros;
	
	@Column(name = "PORCDESCUENTOPEDAGIO")
	private BigDecimal porcdescuentopedagio;
	
	@Column(name = "PORCDESCUENTOSEGURO")
	private BigDecimal porcdescuentoseguro;
	
	@Column(name = "PORCDESCUENTOTAXAEMBARQUE")
	private BigDecimal porcdescuentotaxaembarque;
	
	@Column(name = "PORCDESCUENTOSEGUROOPCIONAL")
	private BigDecimal porcdescuentoseguroopcional;
	
	/**
	 * The series and subseries are plain strings with no format enforced by the entity.
	 */
	@Column(name = "SERIE")
	private String serie;
	
	@Column(name = "SUBSERIE")
	private String subserie;
	
	/**
	 * JPA needs this no-argument constructor to instantiate rows read from the database.
	 */
	public CuponSecretaria() {
	}

	/**
	 * Sets only the id and leaves every other field null, which is enough for equals and hashCode
	 * to match a loaded instance with the same id.
	 */
	public CuponSecretaria(Integer cuponsecretariaId) {
		this.cuponsecretariaId = cuponsecretariaId;
	}

	public Integer getCuponsecretariaId() {
		return cuponsecretariaId;
	}

	public void setCuponsecretariaId(Integer cuponsecretariaId) {
		this.cuponsecretariaId = cuponsecretariaId;
	}

	public Long getNumfolioinicio() {
		return numfolioinicio;
	}

	public void setNumfolioinicio(Long numfolioinicio) {
		this.numfolioinicio = numfolioinicio;
	}

	public Long getNumfoliofinal() {
		return numfoliofinal;
	}

	public void setNumfoliofinal(Long numfoliofinal) {
		this.numfoliofinal = numfoliofinal;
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

	public BigDecimal getPorcdescuento() {
		return porcdescuento;
	}

	public void setPorcdescuento(BigDecimal porcdescuento) {
		this.porcdescuento = porcdescuento;
	}

	public BigDecimal getPorcdescuentooutros() {
		return porcdescuentooutros;
	}

	public void setPorcdescuentooutros(BigDecimal porcdescuentooutros) {
		this.porcdescuentooutros = porcdescuentooutros;
	}

	public BigDecimal getPorcdescuentopedagio() {
		return porcdescuentopedagio;
	}

	public void setPorcdescuentopedagio(BigDecimal porcdescuentopedagio) {
		this.porcdescuentopedagio = porcdescuentopedagio;
	}

	public BigDecimal getPorcdescuentoseguro() {
		return porcdescuentoseguro;
	}

	public void setPorcdescuentoseguro(BigDecimal porcdescuentoseguro) {
		this.porcdescuentoseguro = porcdescuentoseguro;
	}

	public BigDecimal getPorcdescuentotaxaembarque() {
		return porcdescuentotaxaembarque;
	}

	public void setPorcdescuentotaxaembarque(
			BigDecimal porcdescuentotaxaembarque) {
		this.porcdescuentotaxaembarque = porcdescuentotaxaembarque;
	}

	public BigDecimal getPorcdescuentoseguroopcional() {
		return porcdescuentoseguroopcional;
	}

	public void setPorcdescuentoseguroopcional(
			BigDecimal porcdescuentoseguroopcional) {
		this.porcdescuentoseguroopcional = porcdescuentoseguroopcional;
	}

	public String getSubserie() {
		return subserie;
	}

	public void setSubserie(String subserie) {
		this.subserie = subserie;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is derived only from the id; for example, id 7 hashes to 7 and a null id hashes
        // to 0.
        hash += (cuponsecretariaId != null ? cuponsecretariaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CuponSecretaria)) {
            return false;
        }
        CuponSecretaria other = (CuponSecretaria) object;
        // Matches on id alone: new CuponSecretaria(5) equals any loaded row with id 5 even if
        // their folios and discounts differ.
        if ((this.cuponsecretariaId == null && other.cuponsecretariaId != null) || (this.cuponsecretariaId != null && !this.cuponsecretariaId.equals(other.cuponsecretariaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
         // Produces a fixed-format string, for example ending in "[cuponsecretariaId=7]", or in
         // "=null]" before the instance is saved.
         return "com.lanbemex.ventaboletos.entidad.CuponSecretaria[cuponsecretariaId=" + cuponsecretariaId + "]";
    }

}
