/*
 * Maps one row of REDONDEO_MARCA through JPA, linking a Marca to a RedondeoCtrl with an active
 * flag plus audit columns for the last change time and user id. The provider fills the key from a
 * database sequence on persist, and every other field is read and written through plain accessors.
 * Equality and hashing use only the active flag and the two linked entities, never the key or the
 * audit fields.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="REDONDEO_MARCA_SEQ", sequenceName="REDONDEO_MARCA_SEQ", allocationSize=1)
@Table(name = "REDONDEO_MARCA")
public class RedondeoMarca implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO, generator="REDONDEO_MARCA_SEQ")
	@Basic(optional = false)	
	@Column(name = "REDONDEO_MARCA")	
	private Integer redondeoMarca;
	
	@Column(name = "ACTIVO")	
	private Boolean activo;
	
	@Column(name = "FECMODIF")	
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;							
	
	@JoinColumn(name = "REDONDEOCTRL_ID", referencedColumnName = "REDONDEOCTRL_ID")
	@ManyToOne
	private RedondeoCtrl redondeoCtrl;
	
	/**
	 * The MARCA_ID foreign key lives in this table, so this side owns the link to Marca.
	 */
	@OneToOne
	@JoinColumn(name = "MARCA_ID")	
	private Marca marca;
	
	
	public RedondeoMarca() {
	}

	public RedondeoMarca(Integer redondeoMarca) {
		this.redondeoMarca = redondeoMarca;
	}

	public Integer getRedondeoMarca() {
		return redondeoMarca;
	}

	public void setRedondeoMarca(Integer redondeoMarca) {
		this.redondeoMarca = redondeoMarca;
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

	public RedondeoCtrl getRedondeoCtrl() {
		return redondeoCtrl;
	}

	public void setRedondeoCtrl(RedondeoCtrl redondeoCtrl) {
		this.redondeoCtrl = redondeoCtrl;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	/**
	 * Two rows are equal when activo, redondeoCtrl and marca all match, even with different keys
	 * or audit values. Each check passes on the same reference or both null, and otherwise defers
	 * to that field's equals. The exact getClass() comparison means a subclass instance never
	 * equals this one.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final RedondeoMarca other = (RedondeoMarca) obj;
		if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if (this.redondeoCtrl != other.redondeoCtrl && (this.redondeoCtrl == null || !this.redondeoCtrl.equals(other.redondeoCtrl))) {
			return false;
		}
		if (this.marca != other.marca && (this.marca == null || !this.marca.equals(other.marca))) {
			return false;
		}
		return true;
	}

	/**
	 * Mixes the same three fields as equals so that equal objects hash alike, with 0 for a null
	 * field. Example: activo TRUE (hash 1231) and both links null gives 7*47+1231=1560, then
	 * 1560*47=73320, then 73320*47=3446040. Changing any of these fields changes the hash.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 47 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 47 * hash + (this.redondeoCtrl != null ? this.redondeoCtrl.hashCode() : 0);
		hash = 47 * hash + (this.marca != null ? this.marca.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.RedondeoMarca[redondeoMarca=" + redondeoMarca + "]";
	}
        
        	
}
