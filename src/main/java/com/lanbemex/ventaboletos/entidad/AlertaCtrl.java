/*
 * Maps one row of the ALERTA_CTRL table to a JPA entity. Each row holds two BigDecimal percentages
 * (porcalta, porcbaja), two integer time values, an active flag and one Boolean flag per weekday,
 * plus one-to-one links to a Ruta, an origin and a destination Parada, a ClaseServicio and a
 * Corrida. The persistence provider fills and writes the fields through these annotations, and the
 * accessors read or replace values without any checks. Identity in equals and hashCode rests only
 * on alertactrlId, so two instances that both lack an id compare equal.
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
import javax.persistence.JoinColumns;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "ALERTA_CTRL_SEQ", sequenceName = "ALERTA_CTRL_SEQ", allocationSize = 1)
@Table(name = "ALERTA_CTRL")
public class AlertaCtrl implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The key comes from the named sequence generator when the entity is persisted; until then it
	 * is null unless the constructor or the setter supplies it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="ALERTA_CTRL_SEQ")	
	@Basic(optional = false)
    @Column(name = "ALERTACTRL_ID")
    private Integer alertactrlId;
	@Column(name = "PORCALTA")
	private BigDecimal porcalta;
	@Column(name = "PORCBAJA")
	private BigDecimal porcbaja;
	@Column(name = "TIEMPOALTA")
	private Integer tiempoalta;
	@Column(name = "TIEMPOBAJA")
	private Integer tiempobaja;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;	
	/**
	 * The weekday flags are Boolean objects, so each one can be null as well as true or false, and
	 * code that unboxes them has to allow for null.
	 */
	@Column(name = "INDLUNES")
	private Boolean indlunes;
	@Column(name = "INDMARTES")
	private Boolean indmartes;
	@Column(name = "INDMIERCOLES")
	private Boolean indmiercoles;
	@Column(name = "INDJUEVES")
	private Boolean indjueves;
	@Column(name = "INDVIERNES")
	private Boolean indviernes;
	@Column(name = "INDSABADO")
	private Boolean indsabado;
	@Column(name = "INDDOMINGO")
	private Boolean inddomingo;
	@OneToOne
    @JoinColumn(name = "RUTA_ID")
	private Ruta ruta;
	/**
	 * Both destino and origem join to Parada through its PARADA_ID column, each using a different
	 * foreign-key column in ALERTA_CTRL.
	 */
	@OneToOne
	@JoinColumn(name = "DESTINO_ID", referencedColumnName="PARADA_ID")
	private Parada destino;
	@OneToOne
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName="PARADA_ID")
	private Parada origem;
	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseServicio;
	/**
	 * Corrida is reached through a two-column key, so CORRIDA_ID and FECCORRIDA must both match a
	 * Corrida row for the link to resolve.
	 */
	@OneToOne
	@JoinColumns(value={
			@JoinColumn(name = "CORRIDA_ID", referencedColumnName="CORRIDA_ID"),
			@JoinColumn(name = "FECCORRIDA", referencedColumnName="FECCORRIDA")})
	private Corrida corrida;
	
	public AlertaCtrl() {
	}

	/**
	 * Sets only the key and leaves every other field and association null.
	 */
	public AlertaCtrl(Integer alertactrlId) {
		this.alertactrlId = alertactrlId;
	}


	public Integer getAlertactrlId() {
		return alertactrlId;
	}

	public void setAlertactrlId(Integer alertactrlId) {
		this.alertactrlId = alertactrlId;
	}

	public BigDecimal getPorcalta() {
		return porcalta;
	}

	public void setPorcalta(BigDecimal porcalta) {
		this.porcalta = porcalta;
	}

	public BigDecimal getPorcbaja() {
		return porcbaja;
	}

	public void setPorcbaja(BigDecimal porcbaja) {
		this.porcbaja = porcbaja;
	}

	public Boolean getInddomingo() {
		return inddomingo;
	}

	public void setInddomingo(Boolean inddomingo) {
		this.inddomingo = inddomingo;
	}

	public Boolean getIndjueves() {
		return indjueves;
	}

	public void setIndjueves(Boolean indjueves) {
		this.indjueves = indjueves;
	}

	public Boolean getIndlunes() {
		return indlunes;
	}

	public void setIndlunes(Boolean indlunes) {
		this.indlunes = indlunes;
	}

	public Boolean getIndmartes() {
		return indmartes;
	}

	public void setIndmartes(Boolean indmartes) {
		this.indmartes = indmartes;
	}

	public Boolean getIndmiercoles() {
		return indmiercoles;
	}

	public void setIndmiercoles(Boolean indmiercoles) {
		this.indmiercoles = indmiercoles;
	}

	public Boolean getIndsabado() {
		return indsabado;
	}

	public void setIndsabado(Boolean indsabado) {
		this.indsabado = indsabado;
	}

	public Boolean getIndviernes() {
		return indviernes;
	}

	public void setIndviernes(Boolean indviernes) {
		this.indviernes = indviernes;
	}

	public Integer getTiempoalta() {
		return tiempoalta;
	}

	public void setTiempoalta(Integer tiempoalta) {
		this.tiempoalta = tiempoalta;
	}

	public Integer getTiempobaja() {
		return tiempobaja;
	}

	public void setTiempobaja(Integer tiempobaja) {
		this.tiempobaja = tiempobaja;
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

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Corrida getCorrida() {
		return corrida;
	}

	public void setCorrida(Corrida corrida) {
		this.corrida = corrida;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	@Override
	public int hashCode() {
		// The hash is the id's own value, so id 42 gives 42 and a null id gives 0; the value
		// therefore changes when a generated id is assigned.
		int hash = 0;
		hash += (alertactrlId != null ? alertactrlId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {		
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof AlertaCtrl)) {
			return false;
		}
		AlertaCtrl other = (AlertaCtrl) object;
		// Traced cases: ids 5 and 5 return true; null and 5 return false; 5 and null return false
		// through Integer.equals(null); null and null fall through to true.
		if ((this.alertactrlId == null && other.alertactrlId != null)
				|| (this.alertactrlId != null && !this.alertactrlId
						.equals(other.alertactrlId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.AlertaCtrl[alertactrlId="
				+ alertactrlId + "]";
	}
	
}
