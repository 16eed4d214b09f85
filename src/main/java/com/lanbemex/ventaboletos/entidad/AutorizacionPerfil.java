/*
 * Maps one row of AUTORIZACION_PERFIL, which pairs one Autorizacion with one Perfil and carries
 * its own active flag and audit columns. The pairing lives in this table's AUTORIZACION_ID and
 * PERFIL_ID columns, and the id comes one value at a time from AUTORIZACION_PERFIL_SEQ. Equality
 * and hashing look only at that id, so two rows linking the same authorization and profile under
 * different ids are unequal.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "AUTORIZACION_PERFIL_SEQ", allocationSize = 1, sequenceName = "AUTORIZACION_PERFIL_SEQ")
@Table(name = "AUTORIZACION_PERFIL")
public class AutorizacionPerfil implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AUTORIZACION_PERFIL_SEQ")
	@Column(name = "AUTORIZACIONPERFIL_ID")
	private Integer autorizacionperfilId;

	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	
    /**
     * With no referencedColumnName, the join column points at the primary key of Autorizacion by
     * the JPA default; the same holds for PERFIL_ID and Perfil below.
     */
    @OneToOne
    @JoinColumn(name="AUTORIZACION_ID")
	private Autorizacion autorizacion;
    
    @OneToOne
    @JoinColumn(name="PERFIL_ID")
	private Perfil perfil;

	public AutorizacionPerfil() {
	}

	public AutorizacionPerfil(Integer autorizacionperfilId) {
		this.autorizacionperfilId = autorizacionperfilId;
	}

	public Integer getAutorizacionperfilId() {
		return autorizacionperfilId;
	}

	public void setAutorizacionperfilId(Integer autorizacionperfilId) {
		this.autorizacionperfilId = autorizacionperfilId;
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

	public Autorizacion getAutorizacion() {
		return autorizacion;
	}

	public void setAutorizacion(Autorizacion autorizacion) {
		this.autorizacion = autorizacion;
	}

	public Perfil getPerfil() {
		return perfil;
	}

	public void setPerfil(Perfil perfil) {
		this.perfil = perfil;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null id hashes to 0; otherwise the Integer's own value, so id 4 gives 4.
		hash += (autorizacionperfilId != null ? autorizacionperfilId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof AutorizacionPerfil)) {
			return false;
		}
		AutorizacionPerfil other = (AutorizacionPerfil) object;
		// False when exactly one id is null or both are set and differ; two unsaved rows with null
		// ids compare equal.
		if ((this.autorizacionperfilId == null && other.autorizacionperfilId != null) || (this.autorizacionperfilId != null && !this.autorizacionperfilId.equals(other.autorizacionperfilId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// For id 4 this gives the full class name followed by "[autorizacionperfilId=4]"; an
		// unsaved row shows null in place of the number.
		return "com.lanbemex.ventaboletos.entidad.AutorizacionPerfil[autorizacionperfilId=" + autorizacionperfilId + "]";
	}
	
}
