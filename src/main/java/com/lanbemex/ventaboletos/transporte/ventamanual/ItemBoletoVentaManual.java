/*
 * Carries the details of one ticket in a manual sale as a mutable bean of eighteen nullable
 * fields, each with a plain getter and setter that neither checks nor changes the value. Nothing
 * here computes or validates anything, so any rule about which fields must be filled is left to
 * the code that builds and reads these objects.
 */
package com.lanbemex.ventaboletos.transporte.ventamanual;

import com.lanbemex.ventaboletos.transporte.Compra;
import com.lanbemex.ventaboletos.transporte.corrida.ItemCorrida;

import java.util.List;

public class ItemBoletoVentaManual {

	private Integer numero;
	private Integer tipoBoleto;
	/**
	 * Boxed, so a fare that was never set is null, not 0.0, and unboxing it for arithmetic would
	 * throw NullPointerException.
	 */
	private Double tarifa;
	private String folio;
	private String folioSerie;
	private String asiento;
	/**
	 * The corrida object is held by reference, so changes made to it elsewhere show through
	 * getCorrida.
	 */
	private ItemCorrida corrida;
	/**
	 * The list is stored as given, not copied, and getCombo returns that same instance, so edits
	 * made through either side are shared; it stays null unless set.
	 */
	private List<Compra> combo;
	private Integer formaPago;
	private Integer secretariaId;
	private String usoOrdenServicio;
	private String numDocumento;
	/**
	 * A Long, unlike the Integer ids beside it, so it can hold values beyond the int range.
	 */
	private Long boletoId;
	private String nombPasajero;
	private String descTipoDoc;
	private String descNumDoc;
	private String descOrgaoDoc;
	private Integer clienteId;
	

	public ItemCorrida getCorrida() {
		return corrida;
	}


	public void setCorrida(ItemCorrida corrida) {
		this.corrida = corrida;
	}


	/**
	 * Leaves every field null, so the item is filled only through the setters.
	 */
	public ItemBoletoVentaManual(){
		
	}
	

	/**
	 * Sets only the first eight fields, numero through combo; formaPago, secretariaId, clienteId
	 * and the seven other remaining fields stay null until their setters are called.
	 */
	public ItemBoletoVentaManual(Integer numero, Integer tipoBoleto,
			Double tarifa, String folio, String folioSerie, String asiento,
			ItemCorrida corrida, List<Compra> combo) {
		super();
		this.numero = numero;
		this.tipoBoleto = tipoBoleto;
		this.tarifa = tarifa;
		this.folio = folio;
		this.folioSerie = folioSerie;
		this.asiento = asiento;
		this.corrida = corrida;
		this.combo = combo;
	}


	public Integer getNumero() {
		return numero;
	}


	public void setNumero(Integer numero) {
		this.numero = numero;
	}


	public Integer getTipoBoleto() {
		return tipoBoleto;
	}


	public void setTipoBoleto(Integer tipoBoleto) {
		this.tipoBoleto = tipoBoleto;
	}


	public Double getTarifa() {
		return tarifa;
	}


	public void setTarifa(Double tarifa) {
		this.tarifa = tarifa;
	}


	public String getFolio() {
		return folio;
	}


	public void setFolio(String folio) {
		this.folio = folio;
	}


	public void setFolioSerie(String folioSerie) {
		this.folioSerie = folioSerie;
	}


	public String getFolioSerie() {
		return folioSerie;
	}


	public void setAsiento(String asiento) {
		this.asiento = asiento;
	}


	public String getAsiento() {
		return asiento;
	}



	
	public void setCombo(List<Compra> combo) {
		this.combo = combo;
	}


	public List<Compra> getCombo() {
		return combo;
	}


	public Integer getFormaPago() {
		return formaPago;
	}


	public void setFormaPago(Integer formaPago) {
		this.formaPago = formaPago;
	}


	public Integer getSecretariaId() {
		return secretariaId;
	}


	public void setSecretariaId(Integer secretariaId) {
		this.secretariaId = secretariaId;
	}


	public String getUsoOrdenServicio() {
		return usoOrdenServicio;
	}


	public void setUsoOrdenServicio(String usoOrdenServicio) {
		this.usoOrdenServicio = usoOrdenServicio;
	}


	public String getNumDocumento() {
		return numDocumento;
	}


	public void setNumDocumento(String numDocumento) {
		this.numDocumento = numDocumento;
	}


	public Long getBoletoId() {
		return boletoId;
	}


	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}


	public String getNombPasajero() {
		return nombPasajero;
	}


	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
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


	public String getDescOrgaoDoc() {
		return descOrgaoDoc;
	}


	public void setDescOrgaoDoc(String descOrgaoDoc) {
		this.descOrgaoDoc = descOrgaoDoc;
	}


	public Integer getClienteId() {
		return clienteId;
	}


	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}


}
