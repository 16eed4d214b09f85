/*
 * Holds one occupation type: a Short id, its cvetipoocupacion code and a description. It is a
 * Serializable bean with only accessors.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

/**
 * Occupation type of a passenger (TIPO_OCUPACION catalogue).
 */
public class TipoOcupacion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a boxed Short, so it can be null and holds values up to 32767.
	 */
	private Short tipoocupacionId;
	private String cvetipoocupacion;
	private String desctipo;

	public Short getTipoocupacionId() {
		return tipoocupacionId;
	}

	public void setTipoocupacionId(Short tipoocupacionId) {
		this.tipoocupacionId = tipoocupacionId;
	}

	public String getCvetipoocupacion() {
		return cvetipoocupacion;
	}

	public void setCvetipoocupacion(String cvetipoocupacion) {
		this.cvetipoocupacion = cvetipoocupacion;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}
}
