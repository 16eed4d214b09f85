/*
 * Embeddable composite key for TarjetaRecaudacion, made of a numeric id and a manual flag, both
 * declared as non-optional columns. Equality covers both parts, so the same id with manual true
 * and with manual false names two different rows.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TarjetaRecaudacionPK implements Serializable {
	private static final long serialVersionUID = 1L;
	@Basic(optional = false)
	@Column(name = "TARJETARECAUDACION_ID")
	private Integer tarjetarecaudacionId;
	@Basic(optional = false)
	@Column(name = "MANUAL")
	private Boolean manual;

	public TarjetaRecaudacionPK() {
	}

	public TarjetaRecaudacionPK(Integer tarjetarecaudacionId, Boolean manual) {
		this.tarjetarecaudacionId = tarjetarecaudacionId;
		this.manual = manual;
	}

	public Integer getTarjetarecaudacionId() {
		return tarjetarecaudacionId;
	}

	public void setTarjetarecaudacionId(Integer tarjetarecaudacionId) {
		this.tarjetarecaudacionId = tarjetarecaudacionId;
	}

	public Boolean getManual() {
		return manual;
	}

	public void setManual(Boolean manual) {
		this.manual = manual;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An Integer hashes to its own value and a Boolean to 1231 for true or 1237 for false, so
		// id 7 with manual false gives 7 + 1237 = 1244; a null part adds 0.
		hash += (tarjetarecaudacionId != null ? tarjetarecaudacionId.hashCode() : 0);
		hash += (manual != null ? manual.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof TarjetaRecaudacionPK)) {
			return false;
		}
		TarjetaRecaudacionPK other = (TarjetaRecaudacionPK) object;
		// Each part is compared null-safely: both null counts as equal, and only one null does
		// not.
		if ((this.tarjetarecaudacionId == null && other.tarjetarecaudacionId != null)
				|| (this.tarjetarecaudacionId != null && !this.tarjetarecaudacionId.equals(other.tarjetarecaudacionId))) {
			return false;
		}
		if ((this.manual == null && other.manual != null) || (this.manual != null && !this.manual.equals(other.manual))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.TarjetasRecaudacionPK[ tarjetarecaudacionId="
				+ tarjetarecaudacionId + ", manual=" + manual + " ]";
	}

}
