/*
 * Links a company and a sale type to the printing layout they use, with a flag for the e-mail
 * layout. It is Serializable and has only accessors.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

/**
 * Printing layout a company uses for one sale type; indEmail marks the layout sent by e-mail.
 */
public class ItemEmpresaConfigLayout implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer empresaconfiglayoutId;
	private Integer empresaId;
	private Integer tipoventaId;
	/**
	 * A boxed Boolean, so it has three states: true, false, and null when never set. Test it with
	 * Boolean.TRUE.equals rather than by unboxing.
	 */
	private Boolean indEmail;
	/**
	 * The whole layout is held as one string.
	 */
	private String layout;

	public Integer getEmpresaconfiglayoutId() {
		return empresaconfiglayoutId;
	}

	public void setEmpresaconfiglayoutId(Integer empresaconfiglayoutId) {
		this.empresaconfiglayoutId = empresaconfiglayoutId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getTipoventaId() {
		return tipoventaId;
	}

	public void setTipoventaId(Integer tipoventaId) {
		this.tipoventaId = tipoventaId;
	}

	public Boolean getIndEmail() {
		return indEmail;
	}

	public void setIndEmail(Boolean indEmail) {
		this.indEmail = indEmail;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}
}
