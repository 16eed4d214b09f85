/*
 * Mutable holder for a numeric usuarioId, a cveUsuario key, three name parts, a pontoVenda id and
 * name pair, and an optional UsuarioUbicacion reference. toString returns only cveUsuario, so
 * wherever the object is turned into text, that key is what appears.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemUsuario {

	
	/**
	 * Primitive long, so a default-constructed object reports 0 rather than null, and a zero
	 * cannot be told apart from an unset id.
	 */
	private long usuarioId;
	private String nombUsuario;
	private String nombPaterno;
	private String nombMaterno;
	private String cveUsuario;
	private Integer pontoVendaId;
	private String  pontoVendaNome;
	/**
	 * Holds a single UsuarioUbicacion, not a collection; the constructor does not set it, so it is
	 * null until setUsuarioUbicacions is called.
	 */
	private UsuarioUbicacion usuarioUbicacions;
	
	public ItemUsuario() {
	}

	public ItemUsuario(long usuarioId, String nombUsuario, String nombPaterno,
			String nombMaterno, String cveUsuario, Integer pontoVendaId,
			String pontoVendaNome) {
		super();
		this.usuarioId = usuarioId;
		this.nombUsuario = nombUsuario;
		this.nombPaterno = nombPaterno;
		this.nombMaterno = nombMaterno;
		this.cveUsuario = cveUsuario;
		this.pontoVendaId = pontoVendaId;
		this.pontoVendaNome = pontoVendaNome;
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

	public Integer getPontoVendaId() {
		return pontoVendaId;
	}

	public void setPontoVendaId(Integer pontoVendaId) {
		this.pontoVendaId = pontoVendaId;
	}

	public String getPontoVendaNome() {
		return pontoVendaNome;
	}

	public void setPontoVendaNome(String pontoVendaNome) {
		this.pontoVendaNome = pontoVendaNome;
	}

	public UsuarioUbicacion getUsuarioUbicacions() {
		return usuarioUbicacions;
	}

	public void setUsuarioUbicacions(UsuarioUbicacion usuarioUbicacions) {
		this.usuarioUbicacions = usuarioUbicacions;
	}


	/**
	 * Returns null when cveUsuario was never set, so code that calls methods on this result must
	 * check for null first.
	 */
	@Override
	public String toString() {
		return cveUsuario;
	}
	
}
