/*
 * Holds the values passed along for one TEF operation as a mutable holder: server address,
 * company, branch and terminal numbers, charged amount, operation number, payment form, pinpad
 * settings, passenger document and the company, user and sale-point ids. Three constructors each
 * fill a different subset of the fields. Any field a constructor does not set stays null, or false
 * for the booleans, until a setter fills it. No method validates or derives a value, so each
 * getter returns exactly what was stored, and toString prints only the amount, the operation
 * number and the payment-form id.
 */
package com.lanbemex.ventaboletos.transporte.tef;

import java.math.BigDecimal;

public class DadosTef {

	private String enderecoServidorTef;
	private String numEmpresa;
	private String numFilial;
	private String numPDV;

	private BigDecimal valorCobrado;
	private String numOperacion;
	private Long formaPagamentoId;

	/**
	 * This field has no access modifier, so classes in this package can read or write it directly
	 * without going through setUsaPinpad.
	 */
	boolean usaPinpad;
	private String nomOperador;
	private String descFormaPagamento;
	private Integer numPortaPinpad;
	private boolean usaCartaoLibercard;
	private String diretorioTEF;
	private String cnpjEmpresa;
	private String numDocPassageiro;
	private String passwordTef;
	private String identificadorApp;
	private boolean carteiraDigital;
	private boolean exibeQrCodePinpad;
	
	/**
	 * Only the shorter constructors and the setters fill these three ids; the full constructor
	 * leaves them null.
	 */
	private Integer empresaId;
	private Long usuarioId;
	private Long puntoventaId;

	public String getIdentificadorApp() {
		return identificadorApp;
	}

	public void setIdentificadorApp(String identificadorApp) {
		this.identificadorApp = identificadorApp;
	}

	public String getNumDocPassageiro() {
		return numDocPassageiro;
	}

	public void setNumDocPassageiro(String numDocPassageiro) {
		this.numDocPassageiro = numDocPassageiro;
	}

	public String getPasswordTef() {
		return passwordTef;
	}

	public void setPasswordTef(String passwordTef) {
		this.passwordTef = passwordTef;
	}

	/**
	 * All reference fields start as null and the flags as false, so callers must fill what they
	 * need through the setters.
	 */
	public DadosTef() {
		super();
	}
	
	public DadosTef(String enderecoServidorTef, String numEmpresa, String numFilial, String numPDV,
			BigDecimal valorCobrado, String numOperacion, Long formaPagamentoId, boolean usaPinpad, String nomOperador,
			String descFormaPagamento, Integer numPortaPinpad, Boolean usaCartaoLibercard, String diretorioTEF, String cnpjEmpresa, String numDocPassageiro, String passwordTef, boolean isCarteiraDigital, boolean isExibeQrCodePinpad) {
		super();
		this.enderecoServidorTef = enderecoServidorTef;
		this.numEmpresa = numEmpresa;
		this.numFilial = numFilial;
		this.numPDV = numPDV;
		this.valorCobrado = valorCobrado;
		this.numOperacion = numOperacion;
		this.formaPagamentoId = formaPagamentoId;
		this.usaPinpad = usaPinpad;
		this.nomOperador = nomOperador;
		this.descFormaPagamento = descFormaPagamento;
		this.numPortaPinpad = numPortaPinpad;
		// A null Boolean is stored as false, because unboxing null into the primitive field would
		// throw a NullPointerException. For example, passing null makes isUsaCartaoLibercard()
		// return false.
		this.usaCartaoLibercard = usaCartaoLibercard != null ? usaCartaoLibercard : false;
		this.diretorioTEF = diretorioTEF;
		this.cnpjEmpresa = cnpjEmpresa;
		this.numDocPassageiro = numDocPassageiro;
		this.passwordTef = passwordTef;
		this.carteiraDigital = isCarteiraDigital;
		this.exibeQrCodePinpad = isExibeQrCodePinpad;
	}

	/**
	 * Sets the operation number, company id, operator name, sale point, user and amount. The
	 * server address, branch and terminal numbers, payment form and pinpad fields stay null or
	 * false.
	 */
	public DadosTef(String numoperacion, Integer empresaId, String nomOperador, Long puntoventaId, Long usuarioId,
			BigDecimal valor) {
		this.numOperacion = numoperacion;
		this.empresaId = empresaId;
		this.nomOperador = nomOperador;
		this.puntoventaId = puntoventaId;
		this.usuarioId = usuarioId;
		this.valorCobrado = valor;
	}

	/**
	 * Sets only the operation number, company id and amount. nomOperador, usuarioId and
	 * puntoventaId remain null.
	 */
	public DadosTef(String numoperacion, Integer empresaId, BigDecimal valor) {
		this.numOperacion = numoperacion;
		this.empresaId = empresaId;
		this.valorCobrado = valor;
	}

	public String getEnderecoServidorTef() {
		return enderecoServidorTef;
	}

	public void setEnderecoServidorTef(String enderecoServidorTef) {
		this.enderecoServidorTef = enderecoServidorTef;
	}

	public String getNumEmpresa() {
		return numEmpresa;
	}

	public void setNumEmpresa(String numEmpresa) {
		this.numEmpresa = numEmpresa;
	}

	public String getNumFilial() {
		return numFilial;
	}

	public void setNumFilial(String numFilial) {
		this.numFilial = numFilial;
	}

	public String getNumPDV() {
		return numPDV;
	}

	public void setNumPDV(String numPDV) {
		this.numPDV = numPDV;
	}

	public BigDecimal getValorCobrado() {
		return valorCobrado;
	}

	public void setValorCobrado(BigDecimal valorCobrado) {
		this.valorCobrado = valorCobrado;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public Long getFormaPagamentoId() {
		return formaPagamentoId;
	}

	public void setFormaPagamentoId(Long formaPagamentoId) {
		this.formaPagamentoId = formaPagamentoId;
	}

	public boolean isUsaPinpad() {
		return usaPinpad;
	}

	public void setUsaPinpad(boolean usaPinpad) {
		this.usaPinpad = usaPinpad;
	}

	public String getNomOperador() {
		return nomOperador;
	}

	public void setNomOperador(String nomOperador) {
		this.nomOperador = nomOperador;
	}

	public String getDescFormaPagamento() {
		return descFormaPagamento;
	}

	public void setDescFormaPagamento(String descFormaPagamento) {
		this.descFormaPagamento = descFormaPagamento;
	}

	public Integer getNumPortaPinpad() {
		return numPortaPinpad;
	}

	public void setNumPortaPinpad(Integer numPortaPinpad) {
		this.numPortaPinpad = numPortaPinpad;
	}

	public boolean isUsaCartaoLibercard() {
		return usaCartaoLibercard;
	}

	public void setUsaCartaoLibercard(boolean usaCartaoLibercard) {
		this.usaCartaoLibercard = usaCartaoLibercard;
	}

	public String getCnpjEmpresa() {
		return cnpjEmpresa;
	}

	public void setCnpjEmpresa(String cnpjEmpresa) {
		this.cnpjEmpresa = cnpjEmpresa;
	}

	public String getDiretorioTEF() {
		return diretorioTEF;
	}

	public void setDiretorioTEF(String diretorioTEF) {
		this.diretorioTEF = diretorioTEF;
	}

	public boolean isCarteiraDigital() {
		return carteiraDigital;
	}

	public void setCarteiraDigital(boolean carteiraDigital) {
		this.carteiraDigital = carteiraDigital;
	}

	public boolean isExibeQrCodePinpad() {
		return exibeQrCodePinpad;
	}

	public void setExibeQrCodePinpad(boolean exibeQrCodePinpad) {
		this.exibeQrCodePinpad = exibeQrCodePinpad;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Long getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Long puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	@Override
	public String toString() {
		// String concatenation prints a null field as the text "null". For example, an object
		// built with the no-arg constructor gives "valorCobrado:null, numOperacion:null,
		// formaPagamentoId:null".
		return "valorCobrado:" + valorCobrado + ", numOperacion:" + numOperacion + ", formaPagamentoId:"	+ formaPagamentoId;
	}

}
