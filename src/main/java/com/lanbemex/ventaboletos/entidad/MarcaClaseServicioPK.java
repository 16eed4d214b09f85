package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Composite key of MarcaClaseServicio: the brand and the service class it is linked to. Both must
 * be set before the row is saved.
 */
@Embeddable
public class MarcaClaseServicioPK implements Serializable {
	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumn(name = "MARCA_ID")
	private Marca marca;

	@ManyToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseservicio;

	public MarcaClaseServicioPK() {
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public ClaseServicio getClaseservicio() {
		return claseservicio;
	}

	public void setClaseservicio(ClaseServicio claseservicio) {
		this.claseservicio = claseservicio;
	}

	/**
	 * Compares the ids of brand and class, so a key loaded in another session matches.
	 */
	@Override
	public int hashCode() {
		// The hash is the sum of both ids. For example, brand 3 with class 4 gives 7, and so does
		// brand 4 with class 3; equals tells those two apart. A missing brand, class or id counts
		// as 0.
		int hash = 0;
		hash += (marca != null && marca.getMarcaId() != null ? marca.getMarcaId().hashCode() : 0);
		hash += (claseservicio != null && claseservicio.getClaseservicioId() != null ? claseservicio.getClaseservicioId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof MarcaClaseServicioPK)) {
			return false;
		}
		MarcaClaseServicioPK other = (MarcaClaseServicioPK) object;
		// An unset brand, or a brand without an id, is treated as a null id, and two null ids
		// match. The class below follows the same rule.
		Short marcaId = marca != null ? marca.getMarcaId() : null;
		Short otherMarcaId = other.marca != null ? other.marca.getMarcaId() : null;
		if ((marcaId == null && otherMarcaId != null) || (marcaId != null && !marcaId.equals(otherMarcaId))) {
			return false;
		}
		Integer claseId = claseservicio != null ? claseservicio.getClaseservicioId() : null;
		Integer otherClaseId = other.claseservicio != null ? other.claseservicio.getClaseservicioId() : null;
		if ((claseId == null && otherClaseId != null) || (claseId != null && !claseId.equals(otherClaseId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Only ids are printed, so no other field of the brand or class is read here.
		return "com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK[ marca=" + (marca != null ? marca.getMarcaId() : null)
				+ ", claseservicio=" + (claseservicio != null ? claseservicio.getClaseservicioId() : null) + " ]";
	}

}
