/*
 * Maps one row of REQUISICION_BOLETO through JPA, with a quantity column, a send status flag, an
 * active flag, audit columns and links to a sale point, station, company, classification and
 * article. The key comes from a database sequence when the row is persisted, and all fields are
 * read and written through plain accessors. Identity is the key alone, so equals, hashCode and
 * toString all follow the generated id.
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
@SequenceGenerator(name="REQUISICION_BOLETO_SEQ", sequenceName="REQUISICION_BOLETO_SEQ", allocationSize=1)
@Table(name = "REQUISICION_BOLETO")
public class RequisicionBoleto implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Integer key filled from REQUISICION_BOLETO_SEQ one value at a time (allocationSize=1); it is
	 * null until the entity is persisted.
	 */
	@Id
	@Basic(optional = false)	
	@GeneratedValue(strategy=GenerationType.AUTO, generator="REQUISICION_BOLETO_SEQ")
	@Column(name = "REQUISICIONBOLETO_ID")	
	private Integer requisicionboletoId;
	
	@Column(name = "CANTFAJILLA")		
	private Long cantfajilla;	
	
	@Column(name = "STATUSENVIO")	
	private Boolean statusenvio;
	
	@Column(name = "ACTIVO")	
	private Boolean activo;
	
	@Column(name = "FECMODIF")	
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;			
	
	/**
	 * Each of the five ManyToOne links below writes its own foreign key column in this table, and
	 * none is marked non-optional, so any of them may be null.
	 */
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoVenta;
	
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
		

	public Integer getRequisicionboletoId() {
		return requisicionboletoId;
	}

	public void setRequisicionboletoId(Integer requisicionboletoId) {
		this.requisicionboletoId = requisicionboletoId;
	}

	public Long getCantfajilla() {
		return cantfajilla;
	}

	public void setCantfajilla(Long cantfajilla) {
		this.cantfajilla = cantfajilla;
	}

	public Boolean getStatusenvio() {
		return statusenvio;
	}

	public void setStatusenvio(Boolean statusenvio) {
		this.statusenvio = statusenvio;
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

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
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

	/**
	 * 31*1 plus the key's hash, or 31 when the key is null. Example: key 5 gives 31+5=36. Since
	 * the key is assigned on persist, an instance stored in a hash set before saving will hash
	 * differently afterwards.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((requisicionboletoId == null) ? 0 : requisicionboletoId.hashCode());
		return result;
	}

	/**
	 * Same reference is equal at once; otherwise null and any other exact class are rejected, then
	 * keys are compared. Two unsaved instances with null keys are equal, whatever their other
	 * fields hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RequisicionBoleto other = (RequisicionBoleto) obj;
		if (requisicionboletoId == null) {
			if (other.requisicionboletoId != null)
				return false;
		} else if (!requisicionboletoId.equals(other.requisicionboletoId))
			return false;
		return true;
	}

	/**
	 * Shows only the key, so two distinct unsaved requisitions print the same text.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.RequisicionBoleto [requisicionboletoId=" + requisicionboletoId + "]";
	}
		
}
