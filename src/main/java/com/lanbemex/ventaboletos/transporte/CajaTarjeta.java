/*
 * Holds one card payment record at a cash desk as a serializable bean. It carries the cardholder,
 * card type and number, authorization, operation date and text, customer and merchant vouchers,
 * amount, instalments, NSU values and acquirer data. Apart from the constructors, each member just
 * reads or writes one field, so no call order is required and nothing is checked or defaulted. The
 * copy constructor builds a new record from an existing one, leaving the id at zero and stamping a
 * fresh modification date.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CajaTarjeta implements Serializable {

	/**
	 * Fixed serial version, so serialized records stay compatible while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so it is 0 rather than null after the no-arg or copy constructor; only the
	 * id constructor or the setter gives it a value.
	 */
	private long cajatarjetaId;
	private String nombtitular;
	private String tipotarjeta;
	private String numtarjeta;
	private String numautorizacion;
	
	private Date fecoperacion;
	private String descoperacion;
	private String voucherCliente;
	private String voucherComercio;
	
	/**
	 * The Boolean flags here are stored and returned as given, with no null default, so callers
	 * that unbox them must handle null.
	 */
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Boolean indreplica;
	private String nsu;
	private String nsuHost;
	/**
	 * Amount kept as BigDecimal for exact decimal arithmetic; it may be null until set.
	 */
	private BigDecimal importe;
	/**
	 * Boxed count of instalments, null when never set.
	 */
	private Integer cantParcelas;
	private String descoperadoracartao;
	private String carteiraDigital;

	private String txId;
	private String adquirente;
	private String estabelecimento;
	
	private String serieFormaPagamento;
	private String subSerieFormaPagamento;
	private String numeroFormaPagamento;
	
	public CajaTarjeta() {
	}
	public CajaTarjeta(long cajatarjetaId) {
		this.cajatarjetaId = cajatarjetaId;
	}
	
	/**
	 * Copies the source's card, operation, status and transaction fields by reference. The Date
	 * and BigDecimal objects are therefore shared, and a change to the fecoperacion Date through
	 * either object shows in both. Passing null throws NullPointerException on the first getter
	 * call.
	 */
	public CajaTarjeta(CajaTarjeta cajaTarjeta) {
		this.nombtitular = cajaTarjeta.getNombtitular();
		this.tipotarjeta = cajaTarjeta.getTipotarjeta();
		this.numtarjeta = cajaTarjeta.getNumtarjeta();
		this.numautorizacion = cajaTarjeta.getNumautorizacion();
		this.fecoperacion = cajaTarjeta.getFecoperacion();
		this.descoperacion = cajaTarjeta.getDescoperacion();
		this.voucherCliente = cajaTarjeta.getVoucherCliente();
		this.voucherComercio = cajaTarjeta.getVoucherComercio();
		
		// The active and replica flags are copied, but the id is not, so the copy is a new record
		// with id 0 until setCajatarjetaId is called.
		this.activo = cajaTarjeta.getActivo();
		// The modification date is not copied: each copy gets the current time at construction.
		this.fecmodif = new Date();
		this.usuarioId = cajaTarjeta.getUsuarioId();
		this.indreplica = cajaTarjeta.getIndreplica();
		this.nsu = cajaTarjeta.getNsu();
		this.nsuHost = cajaTarjeta.getNsuHost();
		this.importe = cajaTarjeta.getImporte();
		this.cantParcelas = cajaTarjeta.getCantParcelas();
		this.descoperadoracartao = cajaTarjeta.getDescoperadoracartao();
		this.carteiraDigital = cajaTarjeta.getCarteiraDigital();
		this.txId = cajaTarjeta.getTxId();
		this.adquirente = cajaTarjeta.getAdquirente();
		this.estabelecimento = cajaTarjeta.getEstabelecimento();
		
	}

	public long getCajatarjetaId() {
		return cajatarjetaId;
	}
	public void setCajatarjetaId(long cajatarjetaId) {
		this.cajatarjetaId = cajatarjetaId;
	}


	public String getNombtitular() {
		return nombtitular;
	}
	public void setNombtitular(String nombtitular) {
		this.nombtitular = nombtitular;
	}

	public String getTipotarjeta() {
		return tipotarjeta;
	}
	public void setTipotarjeta(String tipotarjeta) {
		this.tipotarjeta = tipotarjeta;
	}

	public String getNumtarjeta() {
		return numtarjeta;
	}
	public void setNumtarjeta(String numtarjeta) {
		this.numtarjeta = numtarjeta;
	}

	public String getNumautorizacion() {
		return numautorizacion;
	}
	public void setNumautorizacion(String numautorizacion) {
		this.numautorizacion = numautorizacion;
	}

	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}
	/**
	 * Stored as given; the copy constructor is the only place here that fills this field by
	 * itself.
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getIndreplica() {
		return indreplica;
	}
	public void setIndreplica(Boolean indreplica) {
		this.indreplica = indreplica;
	}

	public Date getFecoperacion() {
		return fecoperacion;
	}
	public void setFecoperacion(Date fecoperacion) {
		this.fecoperacion = fecoperacion;
	}

	public String getVoucherCliente() {
		return voucherCliente;
	}
	public void setVoucherCliente(String voucherCliente) {
		this.voucherCliente = voucherCliente;
	}

	public String getVoucherComercio() {
		return voucherComercio;
	}
	public void setVoucherComercio(String voucherComercio) {
		this.voucherComercio = voucherComercio;
	}
	
	public String getDescoperacion() {
		return descoperacion;
	}
	public void setDescoperacion(String descoperacion) {
		this.descoperacion = descoperacion;
	}
	
	
	
	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getNsuHost() {
		return nsuHost;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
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

	public String getCarteiraDigital() {
		return carteiraDigital;
	}

	public void setCarteiraDigital(String carteiraDigital) {
		this.carteiraDigital = carteiraDigital;
	}
	
	
	public String getSerieFormaPagamento() {
		return serieFormaPagamento;
	}
	public void setSerieFormaPagamento(String serieFormaPagamento) {
		this.serieFormaPagamento = serieFormaPagamento;
	}
	public String getSubSerieFormaPagamento() {
		return subSerieFormaPagamento;
	}
	public void setSubSerieFormaPagamento(String subSerieFormaPagamento) {
		this.subSerieFormaPagamento = subSerieFormaPagamento;
	}
	public String getNumeroFormaPagamento() {
		return numeroFormaPagamento;
	}
	public void setNumeroFormaPagamento(String numeroFormaPagamento) {
		this.numeroFormaPagamento = numeroFormaPagamento;
	}
	
	
	public String getTxId() {
		return txId;
	}
	public void setTxId(String txId) {
		this.txId = txId;
	}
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

	
	
	
}
