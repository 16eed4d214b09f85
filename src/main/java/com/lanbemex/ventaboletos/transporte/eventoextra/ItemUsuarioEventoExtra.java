/*
 * Holds a user's id, key and three name parts, and through DisplayItemCombobox offers a display
 * string built from the name parts.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class ItemUsuarioEventoExtra implements Serializable, DisplayItemCombobox {

	/**
	 * Primitive long, so it is 0 on an instance made with the no-argument constructor.
	 */
	private long usuarioId;
	private String nombUsuario;
	private String nombPaterno;
	private String nombMaterno;
	private String cveUsuario;

	public ItemUsuarioEventoExtra() {
	}

	public ItemUsuarioEventoExtra(long usuarioId, String nombUsuario,
			String nombPaterno, String nombMaterno,
			String cveUsuario) {
		this.usuarioId = usuarioId;
		this.nombUsuario = nombUsuario;
		this.nombPaterno = nombPaterno;
		this.nombMaterno = nombMaterno;
		this.cveUsuario = cveUsuario;
	}

	public long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public String getNombPaterno() {
		return nombPaterno;
	}

	public void setNombPaterno(String nombPaterno) {
		this.nombPaterno = nombPaterno;
	}

	public String getNombMaterno() {
		return nombMaterno;
	}

	public void setNombMaterno(String nombMaterno) {
		this.nombMaterno = nombMaterno;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	/**
	 * Joins nombUsuario, nombPaterno and nombMaterno in that order with single spaces, skipping
	 * any part that StringUtils.isNotBlank rejects (null, empty or whitespace-only). Kept parts
	 * are not trimmed. For example "A", null, "C" gives "A C"; " ", "B", "" gives "B"; and three
	 * blank parts give null, not an empty string.
	 */
	@Override
	public String getDisplay() {
		String nombre = null;
		if (StringUtils.isNotBlank(nombUsuario))
			nombre = nombUsuario;
		if (StringUtils.isNotBlank(nombPaterno))
			nombre = (nombre == null) ? nombPaterno : nombre + " " + nombPaterno;
		if (StringUtils.isNotBlank(nombMaterno))
			nombre = (nombre == null) ? nombMaterno : nombre + " " + nombMaterno;
		return nombre;
	}

}
