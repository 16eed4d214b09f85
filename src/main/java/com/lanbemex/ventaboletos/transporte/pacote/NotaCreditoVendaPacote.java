/*
 * Carries the data of one credit note from a package sale, as a serializable bean with no logic of
 * its own: each getter returns its field as stored and each setter replaces it. The fields cover
 * the note's own values (id, amount, balance, status code and dates), bank and contact details,
 * and display texts for the package, sale point, user, route, passenger and company. Several texts
 * come in pairs, a plain field and one ending in Pagamento or Cancelamento, and each is set and
 * read on its own. There is no equals or hashCode, so instances compare by identity.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class NotaCreditoVendaPacote implements Serializable {

	/**
	 * Fixed at 1, so serialized instances can still be read after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * With no explicit constructor, a new instance starts with every field null, this id included.
	 */
	private Long notacreditovendapacoteId;
	/**
	 * valor and saldoPagar are separate values, and nothing here derives one from the other.
	 * Keeping them consistent is up to whoever sets them.
	 */
	private BigDecimal valor;
	private Date fecmodif;
	private Integer marcaId;
	/**
	 * An Integer code that is null until set. Comparing it with an int literal unboxes it and
	 * throws NullPointerException when it is null.
	 */
	private Integer situacaoNotaCreditoVendaPacote;
	/**
	 * Each Date field holds the reference passed to its setter, so later changes to that Date
	 * object also change the stored value.
	 */
	private Date datapagamento;
	private Date dataPacote;
	private String nompacote;
	
	private BigDecimal saldoPagar;
	/**
	 * The bank and contact fields are kept as given, with no validation, trimming or formatting.
	 */
	private String titularcuenta;
	private String identificacion;
	private String banco;
	private String cuentabanco;
	private String agencia;
	private String email;
	private String telefono;
	
	/**
	 * datanotacredito, datapagamento and fecmodif are independent. None is filled in automatically
	 * when another changes.
	 */
	private Date datanotacredito;
	/**
	 * Package names are split by role, each with its own accessors. Setting one leaves the other
	 * and nompacote unchanged.
	 */
	private String nompacoteCancelamento;
	private String nompacotePagamento;
	
	/**
	 * Sale point and user names follow the same plain and Pagamento pairing, so a payment can show
	 * different names from the ones on the note.
	 */
	private String nombpuntoventa;
	private String nombpuntoventaPagamento;
	
	private String nombusuario;
	private String nombusuarioPagamento;
	
	/**
	 * Route texts and the service number are stored as Strings, so numServico keeps any leading
	 * zeros as given.
	 */
	private String origem;
	private String destino;
	private String numServico;
	
	private String nomePassageiro;
	private String documento;
	private String tipodoc;
	private String nombempresa;
	/**
	 * Stored as a String exactly as passed, so its punctuation or lack of it is preserved.
	 */
	private String cnpjempresa;
	
	public Long getNotacreditovendapacoteId() {
		return notacreditovendapacoteId;
	}
	public void setNotacreditovendapacoteId(Long notacreditovendapacoteId) {
		this.notacreditovendapacoteId = notacreditovendapacoteId;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	/**
	 * Returns the stored Date itself, not a copy, so changing the returned object changes this
	 * note's fecmodif.
	 */
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	public Integer getSituacaoNotaCreditoVendaPacote() {
		return situacaoNotaCreditoVendaPacote;
	}
	public void setSituacaoNotaCreditoVendaPacote(Integer situacaoNotaCreditoVendaPacote) {
		this.situacaoNotaCreditoVendaPacote = situacaoNotaCreditoVendaPacote;
	}
	
	/**
	 * Returns null until set. Arithmetic on the result without a null check throws
	 * NullPointerException.
	 */
	public BigDecimal getSaldoPagar() {
		return saldoPagar;
	}
	public void setSaldoPagar(BigDecimal saldoPagar) {
		this.saldoPagar = saldoPagar;
	}
	public Date getDataPacote() {
		return dataPacote;
	}
	public void setDataPacote(Date dataPacote) {
		this.dataPacote = dataPacote;
	}
	public String getNompacote() {
		return nompacote;
	}
	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}
	public Date getDatapagamento() {
		return datapagamento;
	}
	public void setDatapagamento(Date datapagamento) {
		this.datapagamento = datapagamento;
	}
	public String getTitularcuenta() {
		return titularcuenta;
	}
	public void setTitularcuenta(String titularcuenta) {
		this.titularcuenta = titularcuenta;
	}
	public String getIdentificacion() {
		return identificacion;
	}
	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}
	public String getBanco() {
		return banco;
	}
	public void setBanco(String banco) {
		this.banco = banco;
	}
	public String getCuentabanco() {
		return cuentabanco;
	}
	public void setCuentabanco(String cuentabanco) {
		this.cuentabanco = cuentabanco;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	/**
	 * Like the other Date getters, returns the same instance that was set.
	 */
	public Date getDatanotacredito() {
		return datanotacredito;
	}
	public void setDatanotacredito(Date datanotacredito) {
		this.datanotacredito = datanotacredito;
	}
	public String getNompacoteCancelamento() {
		return nompacoteCancelamento;
	}
	public void setNompacoteCancelamento(String nompacoteCancelamento) {
		this.nompacoteCancelamento = nompacoteCancelamento;
	}
	public String getNompacotePagamento() {
		return nompacotePagamento;
	}
	public void setNompacotePagamento(String nompacotePagamento) {
		this.nompacotePagamento = nompacotePagamento;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public String getNombpuntoventaPagamento() {
		return nombpuntoventaPagamento;
	}
	public void setNombpuntoventaPagamento(String nombpuntoventaPagamento) {
		this.nombpuntoventaPagamento = nombpuntoventaPagamento;
	}
	public String getNombusuario() {
		return nombusuario;
	}
	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}
	public String getNombusuarioPagamento() {
		return nombusuarioPagamento;
	}
	public void setNombusuarioPagamento(String nombusuarioPagamento) {
		this.nombusuarioPagamento = nombusuarioPagamento;
	}
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getNumServico() {
		return numServico;
	}
	public void setNumServico(String numServico) {
		this.numServico = numServico;
	}
	public String getNomePassageiro() {
		return nomePassageiro;
	}
	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	public String getDocumento() {
		return documento;
	}
	public void setDocumento(String documento) {
		this.documento = documento;
	}
	public String getTipodoc() {
		return tipodoc;
	}
	public void setTipodoc(String tipodoc) {
		this.tipodoc = tipodoc;
	}
	public String getNombempresa() {
		return nombempresa;
	}
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	/**
	 * Returns the value as set, or null if setCnpjempresa was never called.
	 */
	public String getCnpjempresa() {
		return cnpjempresa;
	}
	public void setCnpjempresa(String cnpjempresa) {
		this.cnpjempresa = cnpjempresa;
	}
	
	
	
}
