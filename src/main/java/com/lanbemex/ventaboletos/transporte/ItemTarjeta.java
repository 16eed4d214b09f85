/*
 * Carries the data of one card payment as plain mutable fields, among them the amount, card type,
 * authorization and NSU values, sale date, acquirer and establishment. Three constructors fill
 * different subsets of fields and leave the rest null, so which getters return data depends on how
 * the object was built. Two separate digital-wallet values, a String and a boolean, are reached
 * through overloaded setCarteiraDigital methods and are not kept in step with each other.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

public class ItemTarjeta {

	private String tipoOperacion;
	private String numTarjeta;
	private String tipoTarjeta;
	private BigDecimal importe;
	private String autorizacion;
	private String nombre;
	private String voucherCliente;
	private String nsuHost;
	private String nsu;
	private Integer cantParcelas;
	private String descoperadoracartao;
	/**
	 * String form of the digital-wallet value, set only by the twelve-argument constructor or
	 * setCarteiraDigital(String); it is independent of the boolean isCarteiraDigital below.
	 */
	private String carteiraDigital;
	private String numOperacion;
	private String formaPagoId;
	private String descTarjeta;
	private Date dataVenda;
	private String codAutorizacao;
	private Integer indiceFP;
	/**
	 * Boolean form, set only by the thirteen-argument constructor or setCarteiraDigital(boolean);
	 * it defaults to false, not null.
	 */
	private boolean isCarteiraDigital;
	private String adquirente;
	private String estabelecimento;
	
	public String getAdquirente() {
		return adquirente;
	}

	public void setAdquirente(String adquirente) {
		this.adquirente = adquirente;
	}

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	/**
	 * Leaves every reference field null and isCarteiraDigital false; callers fill it through
	 * setters.
	 */
	public ItemTarjeta() {
		
	}
	
	/**
	 * Only card type and amount are set; all others stay null.
	 */
	public ItemTarjeta(String tipoTarjeta, BigDecimal importe) {
		super();
		this.tipoTarjeta = tipoTarjeta;
		this.importe = importe;
	}

	/**
	 * Fills the payment-form, authorization, NSU, sale date, index, acquirer and establishment
	 * fields and the boolean wallet flag; tipoOperacion, numTarjeta, autorizacion, nombre,
	 * voucherCliente, cantParcelas, descoperadoracartao and the String carteiraDigital stay null.
	 * Parameter order differs from field order, for example codAutorizacao comes before
	 * descTarjeta, so call sites must follow this signature.
	 */
	public ItemTarjeta(String tipoTarjeta, BigDecimal importe, 
						String numOperacion, String formaPagoId, String codAutorizacao,
						String descTarjeta, String nsuHost, 
						Date dataVenda, String nsu, Integer indiceFP, 
						boolean carteiraDigital,
						String adquirente, String estabelecimento) {
		super();
		this.tipoTarjeta = tipoTarjeta;
		this.importe = importe;
		this.numOperacion = numOperacion;
		this.formaPagoId = formaPagoId;
		this.nsu = nsu;
		this.descTarjeta = descTarjeta;
		this.dataVenda = dataVenda;
		this.nsuHost = nsuHost;
		this.codAutorizacao = codAutorizacao;
		this.indiceFP = indiceFP;
		this.isCarteiraDigital = carteiraDigital;
		this.adquirente = adquirente;
		this.estabelecimento = estabelecimento;
		
	}

	/**
	 * Fills the other subset, including cantParcelas, descoperadoracartao and the String
	 * carteiraDigital; numOperacion, formaPagoId, descTarjeta, dataVenda, codAutorizacao,
	 * indiceFP, adquirente and estabelecimento stay null and isCarteiraDigital stays false.
	 */
	public ItemTarjeta(String tipoOperacion, String numTarjeta,
			String tipoTarjeta, BigDecimal importe, String autorizacion,
			String nombre, String voucherCliente, String nsuHost, String nsu,
			Integer cantParcelas, String descoperadoracartao, String carteiraDigital) {
		super();
		this.tipoOperacion = tipoOperacion;
		this.numTarjeta = numTarjeta;
		this.tipoTarjeta = tipoTarjeta;
		this.importe = importe;
		this.autorizacion = autorizacion;
		this.nombre = nombre;
		this.voucherCliente = voucherCliente;
		this.nsuHost = nsuHost;
		this.nsu = nsu;
		this.cantParcelas = cantParcelas;
		this.descoperadoracartao = descoperadoracartao;
		this.carteiraDigital = carteiraDigital;
	}
	
	public String getTipoOperacion() {
		return tipoOperacion;
	}
	public void setTipoOperacion(String tipoOperacion) {
		this.tipoOperacion = tipoOperacion;
	}
	public String getNumTarjeta() {
		return numTarjeta;
	}
	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}
	public String getTipoTarjeta() {
		return tipoTarjeta;
	}
	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}
	public BigDecimal getImporte() {
		return importe;
	}
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	public String getAutorizacion() {
		return autorizacion;
	}
	public void setAutorizacion(String autorizacion) {
		this.autorizacion = autorizacion;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getVoucherCliente() {
		return voucherCliente;
	}
	public void setVoucherCliente(String voucherCliente) {
		this.voucherCliente = voucherCliente;
	}
	public String getNsuHost() {
		return nsuHost;
	}
	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}
	public String getNsu() {
		return nsu;
	}
	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public Integer getCantParcelas() {
		return cantParcelas;
	}

	public void setCantParcelas(Integer cantParcelas) {
		this.cantParcelas = cantParcelas;
	}

	public String getDescoperadoracartao() {
		return descoperadoracartao;
	}

	public void setDescoperadoracartao(String descoperadoracartao) {
		this.descoperadoracartao = descoperadoracartao;
	}

	/**
	 * Returns the String wallet value, not the boolean read by isCarteiraDigital.
	 */
	public String getCarteiraDigital() {
		return carteiraDigital;
	}

	public void setCarteiraDigital(String carteiraDigital) {
		this.carteiraDigital = carteiraDigital;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public String getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(String formaPagoId) {
		this.formaPagoId = formaPagoId;
	}
	
	public String getDescTarjeta() {
		return descTarjeta;
	}

	public void setDescTarjeta(String descTarjeta) {
		this.descTarjeta = descTarjeta;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public String getCodAutorizacao() {
		return codAutorizacao;
	}

	public void setCodAutorizacao(String codAutorizacao) {
		this.codAutorizacao = codAutorizacao;
	}

	public Integer getIndiceFP() {
		return indiceFP;
	}

	public void setIndiceFP(Integer indiceFP) {
		this.indiceFP = indiceFP;
	}

	public boolean isCarteiraDigital() {
		return isCarteiraDigital;
	}

	/**
	 * This overload takes a boolean and writes isCarteiraDigital; the String overload above writes
	 * carteiraDigital, so a boolean argument and a String argument reach different fields.
	 */
	public void setCarteiraDigital(boolean isCarteiraDigital) {
		this.isCarteiraDigital = isCarteiraDigital;
	}
	
}
