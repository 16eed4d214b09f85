/*
 * Mutable record of one item keyed by ocdId. It holds ids for boleto, company and point of sale,
 * several payment amounts and a penalty, creation and payment audit fields, trip details, three
 * payment-form slots, bank account data and a linked notacreditovendapacoteId. Amounts and dates
 * are mostly Strings stored as given. valorPagarDecimal and saldoPagar are BigDecimal fields that
 * nothing here derives from the String amounts. The only computed value is getLocalizador, built
 * from numoperacion and ocdId.
 */
package com.lanbemex.ventaboletos.transporte.ocd;

import java.math.BigDecimal;

public class ItemOCD {
	
	private Long ocdId;
	private String boletoId;
	private String boletoNumefolio;
	private String empresaId;
	private String nombEmpresa;
	
	private String puntoVenta;
	/**
	 * This is the first part of getLocalizador, so changing its format changes every locator.
	 */
	private String numoperacion;
	private String fecpagar;
	private String valorPagar;
	/**
	 * Independent of valorPagar: setting either one leaves the other as it was, so code that fills
	 * one must keep both in step if both are read.
	 */
	private BigDecimal valorPagarDecimal;
	private String valorPagarTarjeta;
	private String valorPagarTarjetaDeb;	
	private String valorDevolvidoEmDinheiro;
	/**
	 * Stored as a String beside the amounts; no code here subtracts it from or adds it to any of
	 * them.
	 */
	private String penalizacion;
	
	private String usuarioInc;
	private String fecinc;
	/**
	 * indpago and activo are Boolean wrappers, so they stay null when not set, and unboxing a null
	 * one into a boolean throws NullPointerException.
	 */
	private Boolean indpago;
	private String usuarioPago;
	private String fecpago;
	/**
	 * Filled only by its setter; the constructors set puntoVenta but never this field.
	 */
	private String puntoVentaPago;
	
	private String fecmodif;
	private String usuarioId;
	private Boolean activo;
	
	private String origem;
	private String destino;
	private String dataViagem;
	private String numServico;
	private String nomePassageiro;
	
	/**
	 * Three fixed slots, each id paired with the value of the same number; no constructor fills
	 * them, only the setters.
	 */
	private String formaPago1Id;
	private String formaPago2Id;
	private String formaPago3Id;
	private String formaPago1Valor;
	private String formaPago2Valor;
	private String formaPago3Valor;
	
	private BigDecimal saldoPagar;
	
	/**
	 * Set only through setters and stored without any format check.
	 */
	private String titularcuenta;
	private String identificacion;
	private String banco;
	private String cuentabanco;
	private String agencia;
	private String email;
	private String telefono;
	
	
	/**
	 * Set only through its setter, so it stays null for items built by the constructors.
	 */
	private Long notacreditovendapacoteId;
	private String nompacote;
	
	/**
	 * Builds an item with the boleto, payment and audit fields. Trip details, company, bank data,
	 * payment forms and the BigDecimal amounts stay null until their setters are called.
	 */
	public ItemOCD(Long ocdId, String boletoId, String boletoNumefolio, String puntoVenta, String numoperacion,
			String fecpagar, String valorPagar, String valorPagarTarjeta, String penalizacion, String usuarioInc,
			String fecinc, Boolean indpago, String usuarioPago, String fecpago, String fecmodif, String usuarioId,
			Boolean activo) {
		super();
		this.ocdId = ocdId;
		this.boletoId = boletoId;
		// Goes through the setter, which only assigns, so the effect is the same as the direct
		// assignments around it.
		this.setBoletoNumefolio(boletoNumefolio);
		this.puntoVenta = puntoVenta;
		this.numoperacion = numoperacion;
		this.fecpagar = fecpagar;
		this.valorPagar = valorPagar;
		this.valorPagarTarjeta = valorPagarTarjeta;		
		this.penalizacion = penalizacion;
		this.usuarioInc = usuarioInc;
		this.fecinc = fecinc;
		this.indpago = indpago;
		this.usuarioPago = usuarioPago;
		this.fecpago = fecpago;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.activo = activo;
	}
	
	
	/**
	 * Same as the constructor above, plus origem, destino, dataViagem, numServico and
	 * nomePassageiro. Company, bank, payment-form and BigDecimal fields are still left null.
	 */
	public ItemOCD(Long ocdId, String boletoId, String boletoNumefolio, String puntoVenta, String numoperacion,
			String fecpagar, String valorPagar, String valorPagarTarjeta, String penalizacion, String usuarioInc,
			String fecinc, Boolean indpago, String usuarioPago, String fecpago, String fecmodif, String usuarioId,
			Boolean activo, String origem, String destino, String dataViagem, String numServico, String nomePassageiro) {		
		this.ocdId = ocdId;
		this.boletoId = boletoId;
		this.setBoletoNumefolio(boletoNumefolio);
		this.puntoVenta = puntoVenta;
		this.numoperacion = numoperacion;
		this.fecpagar = fecpagar;
		this.valorPagar = valorPagar;
		this.valorPagarTarjeta = valorPagarTarjeta;		
		this.penalizacion = penalizacion;
		this.usuarioInc = usuarioInc;
		this.fecinc = fecinc;
		this.indpago = indpago;
		this.usuarioPago = usuarioPago;
		this.fecpago = fecpago;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.activo = activo;
		this.origem = origem;
		this.destino = destino;
		this.dataViagem = dataViagem;
		this.numServico = numServico;
		this.nomePassageiro = nomePassageiro;
	}


	/**
	 * Leaves every field null, including indpago and activo, so all values come from setters.
	 */
	public ItemOCD() {
		
	}	
	
	public Long getOcdId() {
		return ocdId;
	}

	public void setOcdId(Long ocdId) {
		this.ocdId = ocdId;
	}

	public String getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(String boletoId) {
		this.boletoId = boletoId;
	}

	public String getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(String puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	public String getFecpagar() {
		return fecpagar;
	}

	public void setFecpagar(String fecpagar) {
		this.fecpagar = fecpagar;
	}

	public String getValorPagar() {
		return valorPagar;
	}

	public void setValorPagar(String valorPagar) {
		this.valorPagar = valorPagar;
	}

	public String getPenalizacion() {
		return penalizacion;
	}

	public void setPenalizacion(String penalizacion) {
		this.penalizacion = penalizacion;
	}

	public String getUsuarioInc() {
		return usuarioInc;
	}

	/**
	 * Writes the field read by getUsuarioInc.
	 */
	public void setUsuarioIncId(String usuarioInc) {
		this.usuarioInc = usuarioInc;
	}

	public String getFecinc() {
		return fecinc;
	}

	public void setFecinc(String fecinc) {
		this.fecinc = fecinc;
	}

	public Boolean getIndpago() {
		return indpago;
	}

	public void setIndpago(Boolean indpago) {
		this.indpago = indpago;
	}

	public String getUsuarioPago() {
		return usuarioPago;
	}

	public void setUsuarioPago(String usuarioPago) {
		this.usuarioPago = usuarioPago;
	}

	public String getFecpago() {
		return fecpago;
	}

	public void setFecpago(String fecpago) {
		this.fecpago = fecpago;
	}

	public String getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(String fecmodif) {
		this.fecmodif = fecmodif;
	}

	public String getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(String usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getPuntoVentaPago() {
		return puntoVentaPago;
	}

	public void setPuntoVentaPago(String puntoVentaPago) {
		this.puntoVentaPago = puntoVentaPago;
	}

	public String getBoletoNumefolio() {
		return boletoNumefolio;
	}

	public void setBoletoNumefolio(String boletoNumefolio) {
		this.boletoNumefolio = boletoNumefolio;
	}

	public String getValorPagarTarjeta() {
		return valorPagarTarjeta;
	}

	public void setValorPagarTarjeta(String valorPagarTarjeta) {
		this.valorPagarTarjeta = valorPagarTarjeta;
	}

	public String getValorPagarTarjetaDeb() {
		return valorPagarTarjetaDeb;
	}

	public void setValorPagarTarjetaDeb(String valorPagarTarjetaDeb) {
		this.valorPagarTarjetaDeb = valorPagarTarjetaDeb;
	}	

	public String getValorDevolvidoEmDinheiro() {
		return valorDevolvidoEmDinheiro;
	}

	public void setValorDevolvidoEmDinheiro(String valorDevolvidoEmDinheiro) {
		this.valorDevolvidoEmDinheiro = valorDevolvidoEmDinheiro;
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
	
	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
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

	public String getFormaPago1Id() {
		return formaPago1Id;
	}

	public void setFormaPago1Id(String formaPago1Id) {
		this.formaPago1Id = formaPago1Id;
	}

	public String getFormaPago2Id() {
		return formaPago2Id;
	}

	public void setFormaPago2Id(String formaPago2Id) {
		this.formaPago2Id = formaPago2Id;
	}

	public String getFormaPago3Id() {
		return formaPago3Id;
	}

	public void setFormaPago3Id(String formaPago3Id) {
		this.formaPago3Id = formaPago3Id;
	}

	public String getFormaPago1Valor() {
		return formaPago1Valor;
	}

	public void setFormaPago1Valor(String formaPago1Valor) {
		this.formaPago1Valor = formaPago1Valor;
	}

	public String getFormaPago2Valor() {
		return formaPago2Valor;
	}

	public void setFormaPago2Valor(String formaPago2Valor) {
		this.formaPago2Valor = formaPago2Valor;
	}

	public String getFormaPago3Valor() {
		return formaPago3Valor;
	}

	public void setFormaPago3Valor(String formaPago3Valor) {
		this.formaPago3Valor = formaPago3Valor;
	}	

	/**
	 * Returns the stored value only: it is null unless set and is never parsed from valorPagar.
	 */
	public BigDecimal getValorPagarDecimal() {
		return valorPagarDecimal;
	}

	public void setValorPagarDecimal(BigDecimal valorPagarDecimal) {
		this.valorPagarDecimal = valorPagarDecimal;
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
	 * Stored as set; nothing here computes it from valorPagar, the payment forms or the penalty.
	 */
	public BigDecimal getSaldoPagar() {
		return saldoPagar;
	}

	public void setSaldoPagar(BigDecimal saldoPagar) {
		this.saldoPagar = saldoPagar;
	}

	public Long getNotacreditovendapacoteId() {
		return notacreditovendapacoteId;
	}

	public void setNotacreditovendapacoteId(Long notacreditovendapacoteId) {
		this.notacreditovendapacoteId = notacreditovendapacoteId;
	}

	public String getNompacote() {
		return nompacote;
	}

	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}

	/**
	 * empresaId and nombEmpresa are not touched by any constructor, so they stay null until these
	 * setters run.
	 */
	public String getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}	

	/**
	 * Builds a locator from numoperacion, appending three asterisks and the id when ocdId is
	 * present. With numoperacion "A12" and ocdId 45 it returns "A12***45", and with a null id it
	 * returns "A12". String concatenation turns a null numoperacion into the text "null", so that
	 * case gives "null***45", while with both values null the method returns null.
	 */
	public String getLocalizador() {
		if(getOcdId()!=null) {
			return getNumoperacion()+"***"+getOcdId();
		}else {
			return getNumoperacion();			
		}
	}
	
	

}
