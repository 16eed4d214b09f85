/*
 * Holds one ticket of the free and half-fare reports as a plain mutable bean of forty-three
 * fields, each with a getter and setter and no other code. Prices, the category percentage, fees
 * and totals are BigDecimal and are stored exactly as set; the class computes none of them from
 * another. Most descriptive data, including the trip date and time, are Strings formatted before
 * they arrive, and feccreacion is the only Date. Unset fields stay null, so a template or a sum
 * that reads them must allow for null.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One ticket row of the free and half-fare (gratuidade) reports, filled by RelatorioGratuidade from
 * its query and read by the templates through the getters.
 */
public class RelatorioGratuidadeBean {

	/**
	 * Fare amount kept apart from the price fields below; the bean does not relate tarifa to
	 * preciooriginal or preciopagado.
	 */
	private BigDecimal tarifa;
	private String ccf;
	private String corridaId;
	private String cveusuario;
	private String descnumdoc;
	private String desctipoventa;
	private String destino;
	/**
	 * The only Date field, a mutable object shared by reference with the caller through the setter
	 * and the getter.
	 */
	private Date feccreacion;
	/**
	 * Trip date and trip time are text, so they print as the caller formatted them and sort as
	 * strings.
	 */
	private String fecdatviaje;
	private String fechorviaje;
	/**
	 * Integer distance, null when unset; unboxing it without a null check throws
	 * NullPointerException.
	 */
	private Integer km;
	private String prefixo;
	private String linha;
	private String nombpasajero;
	private String nombpuntoventa;
	private String origen;
	/**
	 * Stored as set; nothing in the bean applies it to preciooriginal or any other price.
	 */
	private BigDecimal porccategoria;
	/**
	 * preciooriginal, preciopagado and preciopagadoVendido are independent, and none is derived
	 * from another here. With 100.00 and 50.00 set, a difference of 50.00 appears only where a
	 * caller subtracts them or sets valorDesconto.
	 */
	private BigDecimal preciooriginal;
	private BigDecimal preciopagado;
	private BigDecimal preciopagadoVendido;
	private BigDecimal valorOutros;
	/**
	 * A stored total, not summed here from tarifa, seguro, pedagio, utr or valorOutros; the caller
	 * that sets it decides what it includes.
	 */
	private BigDecimal vlrTotal;
	/**
	 * Independent of the price fields: setting a new preciopagado does not update it.
	 */
	private BigDecimal valorDesconto;
	private String desctelefono;
	private String nombempresa;
	private String cnpj;
	/**
	 * Category key as text, alongside porccategoria; the two are set separately.
	 */
	private String cvecategoria;
	private String numasiento;
	/**
	 * Origin and destination each appear three ways: origen/destino, descorigen/descdestino and
	 * codOrigem/codDestino. All are set independently, so a caller must fill whichever ones the
	 * chosen template reads.
	 */
	private String descorigen;
	private String descdestino;
	private String numfoliosistema;
	private String tipoDoc;
	private String tipo;
	/**
	 * Per-ticket fee amounts, each null until set; this class adds none of them into vlrTotal.
	 */
	private BigDecimal seguro;
	private BigDecimal pedagio;
	private BigDecimal utr;
	private String rg;
	/**
	 * Free text; the bean enforces no set of allowed values.
	 */
	private String status;
	private String codOrigem;
	private String codDestino;
	private String descorgao;
	/**
	 * Held as text and not validated in any way by the bean.
	 */
	private String chbpe;
	/**
	 * Payment form as the caller supplies it; as with status, no list of allowed values is
	 * enforced here.
	 */
	private String formaPago;

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public String getCcf() {
		return ccf;
	}

	public void setCcf(String ccf) {
		this.ccf = ccf;
	}

	public String getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(String corridaId) {
		this.corridaId = corridaId;
	}

	public String getCveusuario() {
		return cveusuario;
	}

	public void setCveusuario(String cveusuario) {
		this.cveusuario = cveusuario;
	}

	public String getDescnumdoc() {
		return descnumdoc;
	}

	public void setDescnumdoc(String descnumdoc) {
		this.descnumdoc = descnumdoc;
	}

	public String getDesctipoventa() {
		return desctipoventa;
	}

	public void setDesctipoventa(String desctipoventa) {
		this.desctipoventa = desctipoventa;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public Date getFeccreacion() {
		return feccreacion;
	}

	public void setFeccreacion(Date feccreacion) {
		this.feccreacion = feccreacion;
	}

	public String getFecdatviaje() {
		return fecdatviaje;
	}

	public void setFecdatviaje(String fecdatviaje) {
		this.fecdatviaje = fecdatviaje;
	}

	public String getFechorviaje() {
		return fechorviaje;
	}

	public void setFechorviaje(String fechorviaje) {
		this.fechorviaje = fechorviaje;
	}

	public Integer getKm() {
		return km;
	}

	public void setKm(Integer km) {
		this.km = km;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getNombpasajero() {
		return nombpasajero;
	}

	public void setNombpasajero(String nombpasajero) {
		this.nombpasajero = nombpasajero;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public BigDecimal getPorccategoria() {
		return porccategoria;
	}

	public void setPorccategoria(BigDecimal porccategoria) {
		this.porccategoria = porccategoria;
	}

	public BigDecimal getPreciooriginal() {
		return preciooriginal;
	}

	public void setPreciooriginal(BigDecimal preciooriginal) {
		this.preciooriginal = preciooriginal;
	}

	public BigDecimal getPreciopagado() {
		return preciopagado;
	}

	public void setPreciopagado(BigDecimal preciopagado) {
		this.preciopagado = preciopagado;
	}

	public BigDecimal getPreciopagadoVendido() {
		return preciopagadoVendido;
	}

	public void setPreciopagadoVendido(BigDecimal preciopagadoVendido) {
		this.preciopagadoVendido = preciopagadoVendido;
	}

	public BigDecimal getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(BigDecimal valorOutros) {
		this.valorOutros = valorOutros;
	}

	public BigDecimal getVlrTotal() {
		return vlrTotal;
	}

	public void setVlrTotal(BigDecimal vlrTotal) {
		this.vlrTotal = vlrTotal;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public String getDesctelefono() {
		return desctelefono;
	}

	public void setDesctelefono(String desctelefono) {
		this.desctelefono = desctelefono;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCvecategoria() {
		return cvecategoria;
	}

	public void setCvecategoria(String cvecategoria) {
		this.cvecategoria = cvecategoria;
	}

	public String getNumasiento() {
		return numasiento;
	}

	public void setNumasiento(String numasiento) {
		this.numasiento = numasiento;
	}

	public String getDescorigen() {
		return descorigen;
	}

	public void setDescorigen(String descorigen) {
		this.descorigen = descorigen;
	}

	public String getDescdestino() {
		return descdestino;
	}

	public void setDescdestino(String descdestino) {
		this.descdestino = descdestino;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public String getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getPedagio() {
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getUtr() {
		return utr;
	}

	public void setUtr(BigDecimal utr) {
		this.utr = utr;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public String getDescorgao() {
		return descorgao;
	}

	public void setDescorgao(String descorgao) {
		this.descorgao = descorgao;
	}

	public String getChbpe() {
		return chbpe;
	}

	public void setChbpe(String chbpe) {
		this.chbpe = chbpe;
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}

}
