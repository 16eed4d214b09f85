/*
 * Holds one passenger ticket record as plain mutable state: the run's id, its origin, destination,
 * departure and service class, then the ticket's own origin and destination, seat, folio,
 * preprinted series and number, sale type and time, user, payment form, point of sale, boarding
 * and alighting text, and origin and destination ids. There is no constructor and no default
 * value, so every field is null until its setter is called. Only getDescTipoVenta derives its
 * result; every other getter returns the stored field unchanged.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemPasajero {

	/**
	 * corridaId, usuarioId, origenId and destinoId are Integer and boletoId is Long, so each can
	 * be null and callers that unbox them must allow for that.
	 */
	private Integer corridaId;
	/**
	 * The ...Cor descriptions are stored apart from the ...Bol pair below; nothing in the class
	 * keeps the two pairs equal or consistent.
	 */
	private String descOrigenCor;
	private String descDestinoCor;
	/**
	 * fecSalidaCor and fecHorVenta are plain Strings, so no parsing or format check happens here;
	 * whatever text the caller stores is returned as is.
	 */
	private String fecSalidaCor;
	private String descClaseServ;
	private String descOrigenBol;
	private String descDestinoBol;
	private String numeFolio;
	private String numeAsiento;
	private String nombPasajero;
	private String descTipoPasajero;
	private String seriePreimp;
	private String numePreimp;
	private String descTipoVenta;
	private String fecHorVenta;
	private Long boletoId;
	private String cveUsuario;
	private String numOperacion;
	private Integer usuarioId;
	private String localEmbarque;
	private String descFormaPago;
	private String nombpuntoventa;
	/**
	 * getDescTipoVenta reads this flag, so setting it changes what that getter returns even when
	 * descTipoVenta is left unchanged.
	 */
	private String indstatusoperacion;
	private String embarque;
	private String desembarque;
	private Integer origenId;
	private Integer destinoId;
	
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public String getDescOrigenCor() {
		return descOrigenCor;
	}
	public void setDescOrigenCor(String descOrigenCor) {
		this.descOrigenCor = descOrigenCor;
	}
	public String getDescDestinoCor() {
		return descDestinoCor;
	}
	public void setDescDestinoCor(String descDestinoCor) {
		this.descDestinoCor = descDestinoCor;
	}
	public String getFecSalidaCor() {
		return fecSalidaCor;
	}
	public void setFecSalidaCor(String fecSalidaCor) {
		this.fecSalidaCor = fecSalidaCor;
	}
	
	public String getDescClaseServ() {
		return descClaseServ;
	}
	public void setDescClaseServ(String descClaseServ) {
		this.descClaseServ = descClaseServ;
	}
	public String getDescOrigenBol() {
		return descOrigenBol;
	}
	public void setDescOrigenBol(String descOrigenBol) {
		this.descOrigenBol = descOrigenBol;
	}
	public String getDescDestinoBol() {
		return descDestinoBol;
	}
	public void setDescDestinoBol(String descDestinoBol) {
		this.descDestinoBol = descDestinoBol;
	}
	public String getNumeFolio() {
		return numeFolio;
	}
	public void setNumeFolio(String numeFolio) {
		this.numeFolio = numeFolio;
	}
	public String getNumeAsiento() {
		return numeAsiento;
	}
	public void setNumeAsiento(String numeAsiento) {
		this.numeAsiento = numeAsiento;
	}
	public String getNombPasajero() {
		return nombPasajero;
	}
	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}
	public String getDescTipoPasajero() {
		return descTipoPasajero;
	}
	public void setDescTipoPasajero(String descTipoPasajero) {
		this.descTipoPasajero = descTipoPasajero;
	}
	public String getSeriePreimp() {
		return seriePreimp;
	}
	public void setSeriePreimp(String seriePreimp) {
		this.seriePreimp = seriePreimp;
	}
	public String getNumePreimp() {
		return numePreimp;
	}
	public void setNumePreimp(String numePreimp) {
		this.numePreimp = numePreimp;
	}
	/**
	 * Returns the literal "EM VENDA" only when indstatusoperacion equals "I" exactly; the match is
	 * case-sensitive, so "i" or " I" return descTipoVenta, which may be null. The null check comes
	 * first so a null flag cannot throw. Example: flag "I" with descTipoVenta "X" gives "EM
	 * VENDA"; flag null gives "X".
	 */
	public String getDescTipoVenta() {
		return (indstatusoperacion != null && indstatusoperacion.equals("I") ? "EM VENDA" : descTipoVenta);
	}
	/**
	 * The stored value survives while the flag is "I" and is returned again as soon as the flag
	 * changes to anything else.
	 */
	public void setDescTipoVenta(String descTipoVenta) {
		this.descTipoVenta = descTipoVenta;
	}
	public String getFecHorVenta() {
		return fecHorVenta;
	}
	public void setFecHorVenta(String fecHorVenta) {
		this.fecHorVenta = fecHorVenta;
	}
	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public String getDescFormaPago() {
		return descFormaPago;
	}

	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}
	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}
	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getLocalEmbarque() {
		return localEmbarque;
	}
	public void setLocalEmbarque(String localEmbarque) {
		this.localEmbarque = localEmbarque;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public String getIndstatusoperacion() {
		return indstatusoperacion;
	}
	/**
	 * No check is made on the value; only "I" has an effect elsewhere in the class.
	 */
	public void setIndstatusoperacion(String indstatusoperacion) {
		this.indstatusoperacion = indstatusoperacion;
	}
	public String getEmbarque() {
		return embarque;
	}
	public void setEmbarque(String embarque) {
		this.embarque = embarque;
	}
	public String getDesembarque() {
		return desembarque;
	}
	public void setDesembarque(String desembarque) {
		this.desembarque = desembarque;
	}
	public Integer getOrigenId() {
		return origenId;
	}
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}
	public Integer getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
}
