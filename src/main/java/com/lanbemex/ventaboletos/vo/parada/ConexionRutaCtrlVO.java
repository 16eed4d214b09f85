/*
 * Value object keyed by three route ids, A, B and C, with equals and hashCode covering all three
 * in order.
 */
package com.lanbemex.ventaboletos.vo.parada;

public class ConexionRutaCtrlVO {
	
	private Integer rutaIdA;
	
	private Integer rutaIdB;
	
	private Integer rutaIdC;
	
	public ConexionRutaCtrlVO(Integer rutaIdA, Integer rutaIdB, Integer rutaIdC) {
		this.rutaIdA = rutaIdA;
		this.rutaIdB = rutaIdB;
		this.rutaIdC = rutaIdC;
	}

	public Integer getRutaIdA() {
		return rutaIdA;
	}

	/**
	 * The setters change fields that feed hashCode, so an instance must not be changed while it
	 * sits in a hash-based set or serves as a map key.
	 */
	public void setRutaIdA(Integer rutaIdA) {
		this.rutaIdA = rutaIdA;
	}

	public Integer getRutaIdB() {
		return rutaIdB;
	}

	public void setRutaIdB(Integer rutaIdB) {
		this.rutaIdB = rutaIdB;
	}

	public Integer getRutaIdC() {
		return rutaIdC;
	}

	public void setRutaIdC(Integer rutaIdC) {
		this.rutaIdC = rutaIdC;
	}

	/**
	 * Position matters: (1, 2, 3) and (3, 2, 1) are different keys, and a null id equals only
	 * another null in the same position.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (getRutaIdA() == null ? 0 : getRutaIdA().hashCode());
		result = prime * result + (getRutaIdB() == null ? 0 : getRutaIdB().hashCode());
		result = prime * result + (getRutaIdC() == null ? 0 : getRutaIdC().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ConexionRutaCtrlVO))
			return false;
		ConexionRutaCtrlVO other = (ConexionRutaCtrlVO) obj;
		if (this.getRutaIdA() == null) {
			if (other.getRutaIdA() != null)
				return false;
		} else if (!this.getRutaIdA().equals(other.getRutaIdA()))
			return false;
		if (this.getRutaIdB() == null) {
			if (other.getRutaIdB() != null)
				return false;
		} else if (!this.getRutaIdB().equals(other.getRutaIdB()))
			return false;
		if (this.getRutaIdC() == null) {
			if (other.getRutaIdC() != null)
				return false;
		} else if (!this.getRutaIdC().equals(other.getRutaIdC()))
			return false;
		return true;
	}
	
}
