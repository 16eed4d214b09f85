/*
 * Holds the data of one ticket cancellation as a mutable bean, with one getter and setter per
 * field and no other logic. It carries the trip, passenger, seat, folio and price, then amounts
 * and penalties split across credit card, debit card and cash, and card references. It also holds
 * an error message and status, an invoice number, the ticket id, extra-event items and a
 * boarding-fee flag. The field-level XStream annotations show it is read or written as XML by
 * XStream, which works on fields, so each field name is its element name and renaming a field
 * changes the XML.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.eventoextra.ItemNovoEventoExtra;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.List;

public class CajaCancelacion {
	/**
	 * XStream uses the named converter class for this field instead of its default Long handling,
	 * and only when the XStream instance has processed this class's annotations.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long corrida_id;
	/**
	 * Kept as plain text; nothing here parses or checks the date and time format.
	 */
	private String fecHorViaje;
	private String nombPasajero;
	private String numeAsiento;
	private String numeFolio;
	private String numeOperacion;
	
	/**
	 * Same pattern as corrida_id with the Float converter; every Float field in the class carries
	 * this annotation, while the String fields use XStream's ordinary string handling.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precio;	
	
	private String localizadorOCD;
	private String fechpagarOCD;
	/**
	 * Unlike the other amounts this one is a String, so it skips the Float converter and is not
	 * parsed anywhere in this class.
	 */
	private String valorpagarOCD;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float penalizacionOCD;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float penalizacionOCDTarjeta;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorTarjetaOCD;	
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorPenalizacionOCD;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorCreditoSinSeguro;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorPagarSinSeguro;
	
	private String nsu;
	private String nsuHost;
	private String numCartao;
	/**
	 * Boxed Boolean that stays null until set, so unboxing it without a null check throws
	 * NullPointerException.
	 */
	private Boolean indOcdDinheiro;

	/**
	 * Both stay null unless a caller sets them; the cStat accessors keep the lowercase c so their
	 * names match the field.
	 */
	private String mensagemErro;
	private String cStat;
	/**
	 * Debit-card counterparts of nsu, nsuHost and numCartao, held in separate fields so credit and
	 * debit references can be stored at once.
	 */
	private String nsuDebito;
	private String nsuHostDebito;
	private String numCartaoDebito;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorTarjetaDebitoOCD;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorDebitoSinSeguro;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float penalizacionOCDTarjetaDebito;
	
	
	private String numFaturaMacon;
	private Long boletoId;
	
	/**
	 * Never initialised here, so it is null until set; the setter keeps the caller's list and the
	 * getter returns that same list, so changes through either are shared.
	 */
	private List<ItemNovoEventoExtra> itemNovoEventoExtraList;
	
	/**
	 * Primitive, so it defaults to false; bean tools see the property as taxaEmbarqueCancelada
	 * from its accessors, while XStream, which reads fields, uses isTaxaEmbarqueCancelada.
	 */
	private boolean isTaxaEmbarqueCancelada;
		
	public Long getCorrida_id() {
		return corrida_id;
	}

	public void setCorrida_id(Long corrida_id) {
		this.corrida_id = corrida_id;
	}

	public String getFecHorViaje() {
		return fecHorViaje;
	}

	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public String getNumeAsiento() {
		return numeAsiento;
	}

	public void setNumeAsiento(String numeAsiento) {
		this.numeAsiento = numeAsiento;
	}

	public String getNumeFolio() {
		return numeFolio;
	}

	public void setNumeFolio(String numeFolio) {
		this.numeFolio = numeFolio;
	}

	public String getNumeOperacion() {
		return numeOperacion;
	}

	public void setNumeOperacion(String numeOperacion) {
		this.numeOperacion = numeOperacion;
	}

	public Float getPrecio() {
		return precio;
	}

	public void setPrecio(Float precio) {
		this.precio = precio;
	}

	public String getLocalizadorOCD() {
		return localizadorOCD;
	}

	public void setLocalizadorOCD(String localizadorOCD) {
		this.localizadorOCD = localizadorOCD;
	}

	public String getFechpagarOCD() {
		return fechpagarOCD;
	}

	public void setFechpagarOCD(String fechpagarOCD) {
		this.fechpagarOCD = fechpagarOCD;
	}

	public String getValorpagarOCD() {
		return valorpagarOCD;
	}

	public void setValorpagarOCD(String valorpagarOCD) {
		this.valorpagarOCD = valorpagarOCD;
	}

	public Float getPenalizacionOCD() {
		return penalizacionOCD;
	}

	public void setPenalizacionOCD(Float penalizacionOCD) {
		this.penalizacionOCD = penalizacionOCD;
	}
	
	/**
	 * Independent of penalizacionOCD; no accessor here derives one from the other or keeps them in
	 * step.
	 */
	public Float getValorPenalizacionOCD() {
		return valorPenalizacionOCD;
	}

	public void setValorPenalizacionOCD(Float valorPenalizacionOCD) {
		this.valorPenalizacionOCD = valorPenalizacionOCD;
	}
	
	public Float getPenalizacionOCDTarjeta() {
		return penalizacionOCDTarjeta;
	}

	public void setPenalizacionOCDTarjeta(Float penalizacionOCDTarjeta) {
		this.penalizacionOCDTarjeta = penalizacionOCDTarjeta;
	}
	
	public Float getValorTarjetaOCD() {
		return valorTarjetaOCD;
	}

	public void setValorTarjetaOCD(Float valorTarjetaOCD) {
		this.valorTarjetaOCD = valorTarjetaOCD;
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
	
	public String getNumCartao() {
		return numCartao;
	}

	public void setNumCartao(String numCartao) {
		this.numCartao = numCartao;
	}

	/**
	 * These amounts are stored exactly as given; nothing here computes them from precio or the
	 * penalties.
	 */
	public Float getValorCreditoSinSeguro() {
		return valorCreditoSinSeguro;
	}

	public void setValorCreditoSinSeguro(Float valorCreditoSinSeguro) {
		this.valorCreditoSinSeguro = valorCreditoSinSeguro;
	}

	public Float getValorPagarSinSeguro() {
		return valorPagarSinSeguro;
	}

	public void setValorPagarSinSeguro(Float valorPagarSinSeguro) {
		this.valorPagarSinSeguro = valorPagarSinSeguro;
	}
	
	public Boolean getIndOcdDinheiro() {
		return indOcdDinheiro;
	}

	public void setIndOcdDinheiro(Boolean indOcdDinheiro) {
		this.indOcdDinheiro = indOcdDinheiro;
	}

	
	public String getMensagemErro() {
		return mensagemErro;
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}
	
 	public String getcStat() {
		return cStat;
	}

	public void setcStat(String cStat) {
		this.cStat = cStat;
	}

	public String getNsuDebito() {
		return nsuDebito;
	}

	public void setNsuDebito(String nsuDebito) {
		this.nsuDebito = nsuDebito;
	}

	public String getNsuHostDebito() {
		return nsuHostDebito;
	}

	public void setNsuHostDebito(String nsuHostDebito) {
		this.nsuHostDebito = nsuHostDebito;
	}

	public String getNumCartaoDebito() {
		return numCartaoDebito;
	}

	public void setNumCartaoDebito(String numCartaoDebito) {
		this.numCartaoDebito = numCartaoDebito;
	}

	/**
	 * The debit amounts parallel the credit ones above but are separate fields with no link to
	 * them.
	 */
	public Float getValorTarjetaDebitoOCD() {
		return valorTarjetaDebitoOCD;
	}

	public void setValorTarjetaDebitoOCD(Float valorTarjetaDebitoOCD) {
		this.valorTarjetaDebitoOCD = valorTarjetaDebitoOCD;
	}

	public Float getValorDebitoSinSeguro() {
		return valorDebitoSinSeguro;
	}

	public void setValorDebitoSinSeguro(Float valorDebitoSinSeguro) {
		this.valorDebitoSinSeguro = valorDebitoSinSeguro;
	}
	
	public Float getPenalizacionOCDTarjetaDebito() {
		return penalizacionOCDTarjetaDebito;
	}

	public void setPenalizacionOCDTarjetaDebito(
			Float penalizacionOCDTarjetaDebito) {
		this.penalizacionOCDTarjetaDebito = penalizacionOCDTarjetaDebito;
	}

	public String getNumFaturaMacon() {
		return numFaturaMacon;
	}

	public void setNumFaturaMacon(String numFaturaMacon) {
		this.numFaturaMacon = numFaturaMacon;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}	

	public List<ItemNovoEventoExtra> getItemNovoEventoExtraList() {
		return itemNovoEventoExtraList;
	}

	public void setItemNovoEventoExtraList(List<ItemNovoEventoExtra> itemNovoEventoExtraList) {
		this.itemNovoEventoExtraList = itemNovoEventoExtraList;
	}

	public boolean isTaxaEmbarqueCancelada() {
		return isTaxaEmbarqueCancelada;
	}

	public void setTaxaEmbarqueCancelada(boolean isTaxaEmbarqueCancelada) {
		this.isTaxaEmbarqueCancelada = isTaxaEmbarqueCancelada;
	}
}
