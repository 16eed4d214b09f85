/*
 * Maps one row of RUTA_ICMS_EXCEPCION. For a Ruta and an origin and destination Parada, it holds
 * the indTribTarifa, indTribTaxaEmbarque, indTribPedagio and indCST41 flags, an active flag and
 * modification stamps. Ids come from RUTA_ICMS_EXCEPCION_SEQ, and equals and hashCode use the id
 * alone. clonar keeps a shallow copy that getCloneObject returns, which is null before clonar
 * runs. getTextoInclusaoExclusao builds a display text.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

@AuditarClasse(nome = "RutaIcmsExcepcion", tela = "auditarClasse.RutaIcmsExcepcion")
@Entity
@SequenceGenerator(name = "RUTA_ICMS_EXCEPCION_SEQ", sequenceName = "RUTA_ICMS_EXCEPCION_SEQ", allocationSize = 1)
@Table(name = "RUTA_ICMS_EXCEPCION")
public class RutaIcmsExcepcion implements Serializable, Cloneable, Auditavel<RutaIcmsExcepcion> {

	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RUTA_ICMS_EXCEPCION_SEQ")
	@Column(name = "RUTAICMSEXCEPCION_ID")
	private Integer rutaIcmsExcepcionId;
    
	@Column(name = "INDTRIBTARIFA")
	private Boolean indTribTarifa;
	
	@Column(name = "INDTRIBTAXAEMBARQUE")
	private Boolean indTribTaxaEmbarque;
	
	@Column(name = "INDTRIBPEDAGIO")
	private Boolean indTribPedagio;
	
	/**
	 * The Ruta, origin and destination associations declare no fetch type, so they use the JPA
	 * default for many-to-one, which is eager.
	 */
	@ManyToOne
	@JoinColumn(name = "RUTA_ID")
	private Ruta ruta;
	
	@ManyToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origen;
	
	@ManyToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)	
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Column(name="indCST41")
	private Boolean indCST41;
	
	@NaoAuditar
    @Transient
	private RutaIcmsExcepcion rutaIcmsExcepcionClone;
	
	public Integer getRutaIcmsExcepcionId() {
		return rutaIcmsExcepcionId;
	}

	public void setRutaIcmsExcepcionId(Integer rutaIcmsExcepcionId) {
		this.rutaIcmsExcepcionId = rutaIcmsExcepcionId;
	}

	public Boolean getIndTribTarifa() {
		return indTribTarifa;
	}

	public void setIndTribTarifa(Boolean indTribTarifa) {
		this.indTribTarifa = indTribTarifa;
	}

	public Boolean getIndTribTaxaEmbarque() {
		return indTribTaxaEmbarque;
	}

	public void setIndTribTaxaEmbarque(Boolean indTribTaxaEmbarque) {
		this.indTribTaxaEmbarque = indTribTaxaEmbarque;
	}

	public Boolean getIndTribPedagio() {
		return indTribPedagio;
	}

	public void setIndTribPedagio(Boolean indTribPedagio) {
		this.indTribPedagio = indTribPedagio;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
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

	public Boolean getIndCST41() {
		return indCST41;
	}

	public void setIndCST41(Boolean indCST41) {
		this.indCST41 = indCST41;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starts at 1 and adds 31 times that to the id's hash. Id 10 gives 41, and a null id gives
		// 31.
		result = prime * result + ((getRutaIcmsExcepcionId() == null) ? 0 : getRutaIcmsExcepcionId().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Returns true at once for the same instance. Null and other types are rejected before the
		// ids are compared.
		if (this == obj) {
			return true;
		}
		
		if (obj == null) {
			return false;
		}
		
		if (!(obj instanceof RutaIcmsExcepcion)) {
			return false;
		}
		
		final RutaIcmsExcepcion other = (RutaIcmsExcepcion) obj;
		
		// Both ids null counts as equal, so two unsaved objects match each other. Otherwise the
		// ids must be equal.
		if (getRutaIcmsExcepcionId() == null) {
			if (other.getRutaIcmsExcepcionId() != null) {
				return false;
			}
		} else if(!getRutaIcmsExcepcionId().equals(other.getRutaIcmsExcepcionId())) {
			return false;
		}
		
		return true;
	}

	public void clonar() throws CloneNotSupportedException {
		this.rutaIcmsExcepcionClone = new RutaIcmsExcepcion();
		// No clone override here, so Object.clone makes the shallow copy. The Cloneable on the
		// class is what permits it.
		this.rutaIcmsExcepcionClone = (RutaIcmsExcepcion) this.clone();		
		// The copy shares this object's Ruta. initialize loads it if it is still a proxy, so the
		// snapshot can be read afterwards.
		org.hibernate.Hibernate.initialize(this.rutaIcmsExcepcionClone.getRuta());				
	}
	
	@Override
    public RutaIcmsExcepcion getCloneObject() throws CloneNotSupportedException {
		return this.rutaIcmsExcepcionClone;
				
	}
	
	public String getTextoInclusaoExclusao() {
		
		String origem = this.getOrigen() != null ? this.getOrigen().getDescparada() : null;
		String destino = this.getDestino() != null ? this.getDestino().getDescparada() : null;
		
		// With id 10 and origin description X, the result is " ID/Empresa/Num Ruta [10] [X]",
		// leading space included. A missing origin prints as null.
		return String.format(" ID/Empresa/Num Ruta [%s] [%s]", this.getRutaIcmsExcepcionId(), origem, destino);
	}
	
}
