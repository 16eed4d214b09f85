package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Link between a brand and a service class (MARCA_CLASESERVICIO), keyed by both. Removing a link
 * only marks it inactive.
 */
@Entity
@Table(name = "MARCA_CLASESERVICIO")
public class MarcaClaseServicio implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private MarcaClaseServicioPK marcaClaseservicioPK;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public MarcaClaseServicio() {
	}

	public MarcaClaseServicioPK getMarcaClaseservicioPK() {
		return marcaClaseservicioPK;
	}

	/**
	 * Replacing the key of a link held in a HashSet or HashMap changes its hash. Remove the link
	 * first and add it back after.
	 */
	public void setMarcaClaseservicioPK(MarcaClaseServicioPK marcaClaseservicioPK) {
		this.marcaClaseservicioPK = marcaClaseservicioPK;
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

	/**
	 * Two links are equal when their keys are; new links without a key are equal only to
	 * themselves.
	 */
	@Override
	public int hashCode() {
		return (marcaClaseservicioPK != null ? marcaClaseservicioPK.hashCode() : System.identityHashCode(this));
	}

	/**
	 * The identity check keeps a link without a key equal to itself, which matches the identity
	 * hash used in that case.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof MarcaClaseServicio)) {
			return false;
		}
		MarcaClaseServicio other = (MarcaClaseServicio) object;
		// A null key never equals anything but the same instance. With a key, equality follows
		// MarcaClaseServicioPK, which compares the brand and class ids.
		return marcaClaseservicioPK != null && marcaClaseservicioPK.equals(other.marcaClaseservicioPK);
	}

	/**
	 * Prints the key, for example brand 3 and class 4 give "...MarcaClaseServicio[
	 * marcaClaseservicioPK=...MarcaClaseServicioPK[ marca=3, claseservicio=4 ] ]".
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.MarcaClaseServicio[ marcaClaseservicioPK=" + marcaClaseservicioPK + " ]";
	}

}
