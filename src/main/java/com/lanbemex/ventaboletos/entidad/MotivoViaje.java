/*
 * Maps MOTIVO_VIAJE rows to a JPA entity with a key code, a description, an active flag, an audit
 * timestamp and a user id, plus the inverse side of an association from Cortesia. Ids come from
 * MOTIVO_VIAJE_SEQ one value per insert. equals and hashCode rely on the id alone, while toString
 * yields the description for display.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity 
@Table(name="MOTIVO_VIAJE")
@SequenceGenerator(name="MOTIVO_VIAJE_SEQ", sequenceName="MOTIVO_VIAJE_SEQ", allocationSize=1)
public class MotivoViaje  implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="MOTIVO_VIAJE_SEQ")
	@Column(name = "MOTIVOVIAJE_ID")
	private Integer motivoViajeId;
	@Column(name="CVEMOTIVOVIAJE")
	private String cveMotivoViaje;
	@Column(name="DESCMOTIVOVIAJE")
	private String descMotivoViaje;
	@Column(name="ACTIVO")
	private Boolean activo;
	@Column(name="FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * mappedBy makes Cortesia.motivoViaje the owning side, so the foreign key is written from
	 * Cortesia; adding to this list without setting that field on each Cortesia writes nothing to
	 * the database.
	 */
	@OneToMany(mappedBy="motivoViaje")
	private List<Cortesia>cortesiaList;
	

	/**
	 * No constructor is declared, so the compiler-supplied no-argument constructor is the one JPA
	 * uses to build instances from loaded rows.
	 */
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public List<Cortesia> getCortesiaList() {
		return cortesiaList;
	}
	public void setCortesiaList(List<Cortesia> cortesiaList) {
		this.cortesiaList = cortesiaList;
	}
	public String getCveMotivoViaje() {
		return cveMotivoViaje;
	}
	public void setCveMotivoViaje(String cveMotivoViaje) {
		this.cveMotivoViaje = cveMotivoViaje;
	}
	public String getDescMotivoViaje() {
		return descMotivoViaje;
	}
	public void setDescMotivoViaje(String descMotivoViaje) {
		this.descMotivoViaje = descMotivoViaje;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getMotivoViajeId() {
		return motivoViajeId;
	}
	public void setMotivoViajeId(Integer motivoViajeId) {
		this.motivoViajeId = motivoViajeId;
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
		// Matches equals below by hashing the id only: id 5 hashes to 5 and a null id hashes to 0.
		hash += (motivoViajeId != null ? motivoViajeId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof MotivoViaje)) {
		    return false;
		}
		MotivoViaje other = (MotivoViaje) object;
		// Ids are compared by value with Integer.equals, so distinct Integer objects holding 5
		// still count as equal.
		if ((this.motivoViajeId == null && other.motivoViajeId != null) || (this.motivoViajeId != null && !this.motivoViajeId.equals(other.motivoViajeId))) {
		    return false;
		}
		return true;
	}
	
	@Override
	 public String toString() {
	    // Returns the description, which is null until set, so string concatenation of a fresh
	    // instance produces "null".
	    return getDescMotivoViaje();
	 }

        
}
