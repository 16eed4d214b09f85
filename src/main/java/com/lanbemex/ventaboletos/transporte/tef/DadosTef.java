/*
 * Mutable holder that carries a TEF operation's connection settings, company and operator
 * identifiers, pinpad options and charged amount from one caller to another; it does no processing
 * of its own. Callers fill it through one of three constructors and then read or adjust fields
 * through the accessors. The full constructor fills the terminal-side settings. The two shorter
 * constructors fill only the operation number, empresaId and amount, and the six-argument form
 * also fills the operator, puntoventaId and usuarioId. Any field a constructor does not touch
 * stays null, or false for the primitive booleans.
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
	 * Unlike the other fields this one has package access, so classes in this package can read or
	 * write it directly without going through isUsaPinpad or setUsaPinpad.
	 */
	boolean usaPinpad;
	private String nomOperador;
	private String descFormaPagamento;
	private Integer numPortaPinpad;
	private boolean usaCartaoLibercard;
	private String diretorioTEF;
	private String cnpjEmpresa;
	private String numDocPassageiro;
	/**
	 * Kept as a plain String and returned unchanged by getPasswordTef; toString does not include
	 * it.
	 */
	private String passwordTef;
	private String identificadorApp;
	private boolean carteiraDigital;
	private boolean exibeQrCodePinpad;
	private Integer empresaId;
	private Long usuarioId;
	private Long puntoventaId;
	private String cnpjDesenvolvedora;
	private String textoQtdParcelaAutomatica;
	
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
	 * Leaves every reference field null and every boolean false, so callers using it must set
	 * through the setters whatever values they read later.
	 */
	public DadosTef() {		
	}

	/**
	 * Sets every field except identificadorApp, empresaId, usuarioId and puntoventaId, which stay
	 * null until their setters run. Many adjacent parameters share the type String or boolean, so
	 * swapping two of them, for example numEmpresa and numFilial, still compiles and silently
	 * stores each value in the other's field.
	 */
	public DadosTef(String enderecoServidorTef, String numEmpresa,
			String numFilial, String numPDV, BigDecimal valorCobrado,
			String numOperacion, Long formaPagamentoId, boolean usaPinpad,
			String nomOperador, String descFormaPagamento,
			Integer numPortaPinpad, Boolean usaCartaoLibercard,
			String diretorioTEF, String cnpjEmpresa,
			String numDocPassageiro, String passwordTef, boolean isCarteiraDigital, boolean isExibeQrCodePinpad,
			String cnpjDesenvolvedora, String textoQtdParcelaAutomatica) {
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
		// The parameter is a boxed Boolean but the field is a primitive, and unboxing null would
		// throw NullPointerException, so null maps to false: null gives false, Boolean.TRUE gives
		// true.
		this.usaCartaoLibercard = usaCartaoLibercard != null ? usaCartaoLibercard : false;
		this.diretorioTEF = diretorioTEF;
		this.cnpjEmpresa = cnpjEmpresa;
		this.numDocPassageiro = numDocPassageiro;
		this.passwordTef = passwordTef;
		this.carteiraDigital = isCarteiraDigital;
		this.exibeQrCodePinpad = isExibeQrCodePinpad;
		this.cnpjDesenvolvedora = cnpjDesenvolvedora;
		this.textoQtdParcelaAutomatica = textoQtdParcelaAutomatica;
	}

	/**
	 * Fills only the operation number, empresaId, operator name, puntoventaId, usuarioId and
	 * amount. Server address, pinpad options and the other terminal settings stay null or false,
	 * so isUsaPinpad returns false on such an instance.
	 */
	public DadosTef(String numoperacion, Integer empresaId, String nomOperador, Long puntoventaId,
			Long usuarioId, BigDecimal valor) {
		this.numOperacion = numoperacion;
		this.empresaId = empresaId;
		this.nomOperador = nomOperador;
		this.puntoventaId = puntoventaId;
		this.usuarioId = usuarioId;
		this.valorCobrado = valor;
	}

	/**
	 * Fills only numOperacion, empresaId and valorCobrado; nomOperador, puntoventaId and usuarioId
	 * also stay null here.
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

	/**
	 * Takes a primitive, so unlike the full constructor no null-to-false mapping is needed.
	 */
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

	public String getCnpjDesenvolvedora() {
		return cnpjDesenvolvedora;
	}

	public void setCnpjDesenvolvedora(String cnpjDesenvolvedora) {
		this.cnpjDesenvolvedora = cnpjDesenvolvedora;
	}
	public String getTextoQtdParcelaAutomatica() {
		return textoQtdParcelaAutomatica;
	}

	public void setTextoQtdParcelaAutomatica(String textoQtdParcelaAutomatica) {
		this.textoQtdParcelaAutomatica = textoQtdParcelaAutomatica;
	}

	/**
	 * Reports only three fields, and a null value prints as the text null, e.g. valorCobrado
	 * 12.50, numOperacion null and formaPagamentoId 3 give "valorCobrado:12.50, numOperacion:null,
	 * formaPagamentoId:3"; passwordTef, numDocPassageiro and the remaining fields never appear in
	 * the result.
	 */
	@Override
	public String toString() {
		return "valorCobrado:" + valorCobrado + ", numOperacion:" + numOperacion + ", formaPagamentoId:" + formaPagamentoId;
	}
}
