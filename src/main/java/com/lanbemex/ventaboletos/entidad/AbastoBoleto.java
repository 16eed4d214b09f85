/*
 * Maps one row of the ABASTO_BOLETO table as a JPA entity whose stored state is read straight from
 * the annotated fields, so the getters and setters below carry no mapping. A row ties request,
 * generation and signature data to two sales points, a station, a company, a classification and an
 * article. It owns a list of DetAbastoBoleto children that follow it through every persistence
 * operation. Equality, hashing and printing use only the generated key.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The sequence is declared on the class with allocationSize 1, so each insert takes the next
 * database value instead of reserving a block in memory.
 */
@Entity
@SequenceGenerator(sequenceName = "ABASTO_BOLETO_SEQ", allocationSize = 1, name = "ABASTO_BOLETO_SEQ")
@Table(name = "ABASTO_BOLETO")
public class AbastoBoleto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the provider persists the row; equals and hashCode depend on it, so they
	 * give different answers before and after persist.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ABASTO_BOLETO_SEQ")
	@Column(name = "ABASTOBOLETO_ID")
	private Integer abastoboletoId;

	@Column(name = "NUMSERVIDOR")
	private Integer numservidor;

	@Column(name = "NUMREQUISICION")
	private Long numrequisicion;

	/**
	 * TIMESTAMP keeps both date and time of day, as it does for the other three Date fields of
	 * this class.
	 */
	@Column(name = "FECHORREQ")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorreq;

	@Column(name = "USUARIOREQ_ID")
	private Integer usuarioreqId;

	@Column(name = "CANTFAJILLA")
	private Long cantfajilla;

	@Column(name = "FECHORGENERACION")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorgeneracion;

	@Column(name = "USUARIOGENERACION_ID")
	private Integer usuariogeneracionId;

	@Column(name = "STATUSFIRMA")
	private Integer statusfirma;

	@Column(name = "STATUSENVIO")
	private Integer statusEnvio;

	@Column(name = "FECHORFIRMA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorfirma;

	/**
	 * A Boolean wrapper, so a NULL column loads as null rather than false, and unboxing it in a
	 * condition then throws NullPointerException.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * This and the next association both point at PUNTOVENTA_ID of the sales-point table but
	 * through different local columns, so a record can name a central point and a separate sales
	 * point; setting one never fills the other.
	 */
	@JoinColumn(name = "PUNTOVENTACENTRAL_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoventacentral;

	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoventa;

	@JoinColumn(name = "ESTACION_ID", referencedColumnName = "ESTACION_ID")
	@ManyToOne
	private Estacion estacion;

	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	@JoinColumn(name = "CLASIFICACION_ID", referencedColumnName = "CLASIFICACION_ID")
	@ManyToOne
	private Clasificacion clasificacion;

	@JoinColumn(name = "ARTICULO_ID", referencedColumnName = "ARTICULO_ID")
	@ManyToOne
	private Articulo articulo;

	/**
	 * mappedBy makes each DetAbastoBoleto's abastoBoleto reference the owning side, so the foreign
	 * key is written from that child reference and a child added here without it is saved with no
	 * link to this parent. CascadeType.ALL carries persist, merge, remove, refresh and detach to
	 * every child in the list.
	 */
	@OneToMany(mappedBy = "abastoBoleto", cascade = CascadeType.ALL)
	private List<DetAbastoBoleto> detAbastoBoletoList;

	public Integer getAbastoboletoId() {
		return abastoboletoId;
	}

	public void setAbastoboletoId(Integer abastoboletoId) {
		this.abastoboletoId = abastoboletoId;
	}

	public Integer getNumservidor() {
		return numservidor;
	}

	public void setNumservidor(Integer numservidor) {
		this.numservidor = numservidor;
	}

	public Long getNumrequisicion() {
		return numrequisicion;
	}

	public void setNumrequisicion(Long numrequisicion) {
		this.numrequisicion = numrequisicion;
	}

	public Date getFechorreq() {
		return fechorreq;
	}

	public void setFechorreq(Date fechorreq) {
		this.fechorreq = fechorreq;
	}

	public Integer getUsuarioreqId() {
		return usuarioreqId;
	}

	public void setUsuarioreqId(Integer usuarioreqId) {
		this.usuarioreqId = usuarioreqId;
	}

	public Long getCantfajilla() {
		return cantfajilla;
	}

	public void setCantfajilla(Long cantfajilla) {
		this.cantfajilla = cantfajilla;
	}

	public Date getFechorgeneracion() {
		return fechorgeneracion;
	}

	public void setFechorgeneracion(Date fechorgeneracion) {
		this.fechorgeneracion = fechorgeneracion;
	}

	public Integer getUsuariogeneracionId() {
		return usuariogeneracionId;
	}

	public void setUsuariogeneracionId(Integer usuariogeneracionId) {
		this.usuariogeneracionId = usuariogeneracionId;
	}

	public Integer getStatusfirma() {
		return statusfirma;
	}

	public void setStatusfirma(Integer statusfirma) {
		this.statusfirma = statusfirma;
	}

	public Integer getStatusEnvio() {
		return statusEnvio;
	}

	public void setStatusEnvio(Integer statusEnvio) {
		this.statusEnvio = statusEnvio;
	}

	public Date getFechorfirma() {
		return fechorfirma;
	}

	public void setFechorfirma(Date fechorfirma) {
		this.fechorfirma = fechorfirma;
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

	public PuntoVenta getPuntoventacentral() {
		return puntoventacentral;
	}

	public void setPuntoventacentral(PuntoVenta puntoventacentral) {
		this.puntoventacentral = puntoventacentral;
	}

	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Clasificacion getClasificacion() {
		return clasificacion;
	}

	public void setClasificacion(Clasificacion clasificacion) {
		this.clasificacion = clasificacion;
	}

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public List<DetAbastoBoleto> getDetAbastoBoletoList() {
		return detAbastoBoletoList;
	}

	public void setDetAbastoBoletoList(List<DetAbastoBoleto> detAbastoBoletoList) {
		this.detAbastoBoletoList = detAbastoBoletoList;
	}

	/**
	 * Hashes only the key: an id of 5 gives 31 * 1 + 5 = 36, and a null id gives 31, the value
	 * every unsaved instance shares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((abastoboletoId == null) ? 0 : abastoboletoId.hashCode());
		return result;
	}

	/**
	 * Accepts only objects of exactly this runtime class and then compares keys, so two instances
	 * whose keys are both null count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AbastoBoleto other = (AbastoBoleto) obj;
		if (abastoboletoId == null) {
			if (other.abastoboletoId != null)
				return false;
		} else if (!abastoboletoId.equals(other.abastoboletoId))
			return false;
		return true;
	}

	/**
	 * Prints the qualified class name and key only, for example abastoboletoId=7 inside the
	 * brackets; no association is read.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.AbastoBoleto" + " [abastoboletoId="
				+ abastoboletoId + "]";
	}

}
