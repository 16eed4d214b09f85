/*
 * JPA entity for USUARIO_EMPRESA, joining a Usuario to an Empresa with an active flag, a
 * preprinted-validation flag, the modifying user's id and a modification timestamp. The id is
 * taken from a sequence on persist. Both relations are optional many-to-one joins, so either side
 * may be null. Equality and hashing cover all seven mapped fields, including the id and both
 * related entities.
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
@SequenceGenerator(name = "USUARIO_EMPRESA_SEQ", sequenceName = "USUARIO_EMPRESA_SEQ", allocationSize = 1)
@Table(name = "USUARIO_EMPRESA")
public class UsuarioEmpresa implements Serializable {
    private static final long serialVersionUID = 1L;
    
   /**
    * Drawn from USUARIO_EMPRESA_SEQ on persist, one value per insert because allocationSize is 1.
    */
   @Id
   @GeneratedValue(strategy = GenerationType.AUTO, generator = "USUARIO_EMPRESA_SEQ")    
   @Basic(optional = false)
   @Column(name = "  USUARIOEMPRESA_ID")
   private Integer usuarioEmpresaId;
   
   @Column(name = "ACTIVO")
   private Boolean activo;
   
   @Column(name = "FECMODIF")
   @Temporal(javax.persistence.TemporalType.TIMESTAMP)
   private Date fecmodif;
   
   @Column(name = "USUARIOMODIF_ID")
   private Integer usuariomodifId;
   
   /**
    * Joins on USUARIO_ID to Usuario. The many-to-one is optional by default, so a row may have no
    * user.
    */
   @JoinColumn(name = "USUARIO_ID", referencedColumnName = "USUARIO_ID")
   @ManyToOne
   private Usuario usuarioLog;
   
   /**
    * Joins on EMPRESA_ID to Empresa, and is also optional.
    */
   @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
   @ManyToOne
   private Empresa empresa;
   
   /**
    * Boxed Boolean, so it has three states: true, false and null when the column is empty.
    */
   @Column(name = "INDVALIDAPREIMPRESO")
   private Boolean indValidaPreimpreso;
   
   
	/**
	 * Required by JPA to build instances from rows.
	 */
	public UsuarioEmpresa() {
	}

	public UsuarioEmpresa(Integer usuarioEmpresaId) {
		this.usuarioEmpresaId = usuarioEmpresaId;
	}

	public Integer getUsuarioEmpresaId() {
		return usuarioEmpresaId;
	}

	public void setUsuarioEmpresaId(Integer usuarioEmpresaId) {
		this.usuarioEmpresaId = usuarioEmpresaId;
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

	public Integer getUsuariomodifId() {
		return usuariomodifId;
	}

	public void setUsuariomodifId(Integer usuariomodifId) {
		this.usuariomodifId = usuariomodifId;
	}

	
	public Empresa getEmpresa() {
		return empresa;
	}

	public Usuario getUsuarioLog() {
		return usuarioLog;
	}

	public void setUsuarioLog(Usuario usuario) {
		this.usuarioLog = usuario;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Boolean getIndValidaPreimpreso() {
		return indValidaPreimpreso;
	}

	public void setIndValidaPreimpreso(Boolean indValidaPreimpreso) {
		this.indValidaPreimpreso = indValidaPreimpreso;
	}

	/**
	 * Folds the seven fields into the result with prime 31, using 0 for each null. With every
	 * field null, the result is 31^7 wrapped to int, 1742810335. Because the id and every mutable
	 * field feed the hash, its value changes when any setter runs or when the id is assigned on
	 * persist.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((empresa == null) ? 0 : empresa.hashCode());
		result = prime * result + ((fecmodif == null) ? 0 : fecmodif.hashCode());
		result = prime * result + ((indValidaPreimpreso == null) ? 0 : indValidaPreimpreso.hashCode());
		result = prime * result + ((usuarioEmpresaId == null) ? 0 : usuarioEmpresaId.hashCode());
		result = prime * result + ((usuarioLog == null) ? 0 : usuarioLog.hashCode());
		result = prime * result + ((usuariomodifId == null) ? 0 : usuariomodifId.hashCode());
		return result;
	}

	/**
	 * Matches only when the id, both flags, the timestamp, the modifier id and the related Usuario
	 * and Empresa are all equal. The relation checks defer to those classes' own equals methods.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass never equals a plain
		// UsuarioEmpresa, even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		UsuarioEmpresa other = (UsuarioEmpresa) obj;
		if (activo == null) {
			if (other.activo != null)
				return false;
		} else if (!activo.equals(other.activo))
			return false;
		if (empresa == null) {
			if (other.empresa != null)
				return false;
		} else if (!empresa.equals(other.empresa))
			return false;
		if (fecmodif == null) {
			if (other.fecmodif != null)
				return false;
		} else if (!fecmodif.equals(other.fecmodif))
			return false;
		if (indValidaPreimpreso == null) {
			if (other.indValidaPreimpreso != null)
				return false;
		} else if (!indValidaPreimpreso.equals(other.indValidaPreimpreso))
			return false;
		if (usuarioEmpresaId == null) {
			if (other.usuarioEmpresaId != null)
				return false;
		} else if (!usuarioEmpresaId.equals(other.usuarioEmpresaId))
			return false;
		if (usuarioLog == null) {
			if (other.usuarioLog != null)
				return false;
		} else if (!usuarioLog.equals(other.usuarioLog))
			return false;
		if (usuariomodifId == null) {
			if (other.usuariomodifId != null)
				return false;
		} else if (!usuariomodifId.equals(other.usuariomodifId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Shows only the id, which prints as null before the row has been persisted.
		return "com.lanbemex.ventaboletos.entidad.UsuarioEmpresa[usuarioEmpresaId=" + usuarioEmpresaId + "]";
	}

	
   
}
