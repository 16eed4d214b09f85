/*
 * Carries one record of sale and payment fields as a JAXB-bindable bean, which @XmlRootElement
 * marks as a root element. JAXB needs the no-argument constructor, and that constructor gives
 * every field a non-null default. Because of this, an unset property is written with its default
 * instead of being left out of the XML. The rest of the class is plain getters and setters.
 */
package com.lanbemex.ventaboletos.vo.caja;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CajaCerradoVO {
	
	private Long cajaId;
	private String numFolioSistema;
	private String origen;
	private String destino;
	private Integer corridaId;
	private BigDecimal precioPagado;
	private Date fecHorVenta;
	private BigDecimal importeTaxaEmbarque;
	private String ruta;
	private String numAutorizacion;
	private String ordenSevicio;
	private String secretaria;
	private String cvesecretaria;
	private String emissorTarjeta;
	private String tipoPasaje;
	private String formaPago;
	
	public CajaCerradoVO(){
		// Ids start at -1 instead of null, so a null check never shows that an id was left unset.
		cajaId = new Long(-1);
		numFolioSistema = "";
		origen = "";
		destino = "";
		corridaId = new Integer(-1);
		// Both amounts start at zero with scale 0 until a setter replaces them.
		precioPagado = new BigDecimal(0);
		// The sale time defaults to the moment the object is built, so a record whose setter is
		// never called reports that time instead of no date.
		fecHorVenta = new Date();
		importeTaxaEmbarque = new BigDecimal(0); 
		ruta = "";
		numAutorizacion = "";
		ordenSevicio = "";
		secretaria = "";
		cvesecretaria = "";
		emissorTarjeta = "";
		tipoPasaje = "";
		formaPago = "";
	}

	public Long getCajaId() {
		return cajaId;
	}

	/**
	 * Setters store null as given; a null replaces the constructor's default, and JAXB then leaves
	 * that element out.
	 */
	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}

	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}

	public Date getFecHorVenta() {
		return fecHorVenta;
	}

	public void setFecHorVenta(Date fecHorVenta) {
		this.fecHorVenta = fecHorVenta;
	}

	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	public String getNumAutorizacion() {
		return numAutorizacion;
	}

	public void setNumAutorizacion(String numAutorizacion) {
		this.numAutorizacion = numAutorizacion;
	}

	public String getOrdenSevicio() {
		return ordenSevicio;
	}

	public void setOrdenSevicio(String ordenSevicio) {
		this.ordenSevicio = ordenSevicio;
	}

	/**
	 * The property is named codigoSecretaria while the field is secretaria. JAXB binds public
	 * getter/setter pairs by default, so the XML element takes the property name, and renaming
	 * these methods changes the output.
	 */
	public String getCodigoSecretaria() {
		return secretaria;
	}

	public void setCodigoSecretaria(String secretaria) {
		this.secretaria = secretaria;
	}

	public String getCvesecretaria() {
		return cvesecretaria;
	}

	public void setCvesecretaria(String cvesecretaria) {
		this.cvesecretaria = cvesecretaria;
	}

	public String getEmissorTarjeta() {
		return emissorTarjeta;
	}

	public void setEmissorTarjeta(String emissorTarjeta) {
		this.emissorTarjeta = emissorTarjeta;
	}

	public String getTipoPasaje() {
		return tipoPasaje;
	}

	public void setTipoPasaje(String tipoPasaje) {
		this.tipoPasaje = tipoPasaje;
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}

	

}
