package com.lanbemex.ventaboletos.utilerias.fiscal.vo;

/**
 * Notes, for one state of the RDI report, which of the four trip and revenue combinations (IM or
 * IE, REC or DEV) already have a row. Two instances are equal when their states are equal, so a
 * list holds one per state.
 */
public class RdiValidacion {

	/**
	 * estado has no setter, so the value behind equals and hashCode cannot change after
	 * construction.
	 */
	private String estado;
	/**
	 * The four flags start false, so a new instance means no row has been seen yet for that state.
	 */
	private boolean temIMRec;
	private boolean temIMDev;
	private boolean temIERec;
	private boolean temIEDev;

	public RdiValidacion(String estado) {
		this.estado = estado;
	}

	public String getEstado() {
		return estado;
	}

	public boolean isTemIMRec() {
		return temIMRec;
	}

	public void setTemIMRec(boolean temIMRec) {
		this.temIMRec = temIMRec;
	}

	public boolean isTemIMDev() {
		return temIMDev;
	}

	public void setTemIMDev(boolean temIMDev) {
		this.temIMDev = temIMDev;
	}

	public boolean isTemIERec() {
		return temIERec;
	}

	public void setTemIERec(boolean temIERec) {
		this.temIERec = temIERec;
	}

	public boolean isTemIEDev() {
		return temIEDev;
	}

	public void setTemIEDev(boolean temIEDev) {
		this.temIEDev = temIEDev;
	}

	@Override
	public int hashCode() {
		// A null state hashes to 0, and two null-state instances are equal.
		return estado == null ? 0 : estado.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		RdiValidacion other = (RdiValidacion) obj;
		return estado == null ? other.estado == null : estado.equals(other.estado);
	}

}
