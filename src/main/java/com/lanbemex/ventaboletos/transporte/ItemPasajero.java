/*
 * Holds one passenger row as a plain mutable bean. Each field is set and read through its own
 * accessor pair, with no constructor logic, validation or defaults, so every field stays null
 * until its setter runs. The only derived read is the sale-type getter, which also looks at the
 * status-operation field. Callers may therefore fill both fields in any order, and the getter
 * reflects whichever values are current when it is read. Dates and times are kept as text and
 * never parsed here.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemPasajero {

	/**
	 * Ids use boxed types, so a row built without them keeps null, and unboxing such a getter into
	 * an int would throw NullPointerException.
	 */
	private Integer corridaId;
	/**
	 * Origin and destination appear twice, once with the Cor suffix and once with the Bol suffix.
	 * The two pairs are stored independently and nothing here requires them to match.
	 */
	private String descOrigenCor;
	private String descDestinoCor;
	/**
	 * Kept as a preformatted string with no date parsing or format check, so whatever text is set
	 * is returned unchanged.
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
	/**
	 * Unlike the other ids this one is a Long, so callers must not narrow it to an Integer or int
	 * without checking its range.
	 */
	private Long boletoId;
	private String cveUsuario;
	private String numOperacion;
	private Integer usuarioId;
	private String localEmbarque;
	private String descFormaPago;
	private String nombpuntoventa;
	private String indstatusoperacion;
	private String embarque;
	private String desembarque;
	/**
	 * Numeric origin and destination ids sit beside the text descriptions; the class does not link
	 * or cross-check them.
	 */
	private Integer origenId;
	private Integer destinoId;
	private String descTipoDoc;
	private String descNumDoc;
	private String descTelefono;
	private String descEndereco;
	private String descObservacao;
	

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
	public String getDescTipoVenta() {
		// Returns the literal "EM VENDA" instead of the stored sale type whenever the status
		// indicator is exactly "I" (a case-sensitive equals). For null or any other status, such
		// as "i" or "C", the stored descTipoVenta is returned, which may itself be null. The null
		// check keeps a missing status from throwing.
		return (indstatusoperacion !=null && indstatusoperacion.equals("I"))?"EM VENDA":descTipoVenta;
	}
	public void setDescTipoVenta(String descTipoVenta) {
		// The stored value is kept even while the status is "I" and becomes visible again as soon
		// as the status changes.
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
	public void setIndstatusoperacion(String indstatusoperacion) {
		// Changing this indicator changes what getDescTipoVenta returns without touching the
		// stored sale type.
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
	public String getDescTipoDoc() {
		return descTipoDoc;
	}
	public void setDescTipoDoc(String descTipoDoc) {
		this.descTipoDoc = descTipoDoc;
	}
	public String getDescNumDoc() {
		return descNumDoc;
	}
	public void setDescNumDoc(String descNumDoc) {
		this.descNumDoc = descNumDoc;
	}
	public String getDescTelefono() {
		return descTelefono;
	}
	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}
	public String getDescEndereco() {
		return descEndereco;
	}
	public void setDescEndereco(String descEndereco) {
		this.descEndereco = descEndereco;
	}
	public String getDescObservacao() {
		return descObservacao;
	}
	public void setDescObservacao(String descObservacao) {
		this.descObservacao = descObservacao;
	}	
	
	
	
	
	
}
