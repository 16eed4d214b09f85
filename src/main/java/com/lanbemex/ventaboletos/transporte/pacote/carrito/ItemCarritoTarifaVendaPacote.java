/*
 * Serializable holder for one fare entry of a package sale, listed in ItemCarritoPacote, which
 * reads its boletoId. Plain getters and setters store values as given. The only logic is at the
 * end: getTotalBoleto adds precioPagado and the four importe charges, counting each null as zero,
 * and getTotalSemBilhete subtracts that sum from valor. valor and precioPagado are separate
 * fields, and valor never enters getTotalBoleto, so getTotalSemBilhete needs valor set even when
 * every charge is present.
 */
package com.lanbemex.ventaboletos.transporte.pacote.carrito;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemCarritoTarifaVendaPacote implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long tarifavendapacoteId;
	private Long pacotetarifaId;
	private Long vendapacoteId;
	/**
	 * The minuend in getTotalSemBilhete; it is never part of getTotalBoleto.
	 */
	private BigDecimal valor;	
	/**
	 * First term of getTotalBoleto; skipped there when null.
	 */
	private BigDecimal precioPagado;	
	private String nomPasajero;
	private String numDoc;
	private String tipoDoc;
	private String idioma;
	private String descEmail;
	private String numTelefone;
	private String desctipotarifa;
	/**
	 * Boxed Boolean that stays null until set; unboxing it while null throws NullPointerException.
	 */
	private Boolean semAssento;
	/**
	 * Kept as text, so no date parsing or formatting happens here.
	 */
	private String fecHorViaje;
	private Long pacoteconvenioId;
	private String nomconvenio;
	private String descOrigen;
	private String descDestino;
	private Integer rutaId;
	private Integer empresaCorridaId;	
	private String asiento;
	/**
	 * Read by ItemCarritoPacote.getBoletoIds, which leaves out entries where this is null.
	 */
	private Long boletoId;
	private String desccategoria;
	private Integer corridaId;
	private Integer categoriaId;
	private String descRuta;
	
	/**
	 * Optional charges summed by getTotalBoleto along with precioPagado. A new charge field must
	 * also be added there, or it will be missing from both totals.
	 */
	private BigDecimal importeTaxaEmbarque;
	private BigDecimal importeSeguro;
	private BigDecimal importePedagio;
	private BigDecimal importeOutros;
	
	public Long getTarifavendapacoteId() {
		return tarifavendapacoteId;
	}
	public void setTarifavendapacoteId(Long tarifavendapacoteId) {
		this.tarifavendapacoteId = tarifavendapacoteId;
	}	
	public Long getPacotetarifaId() {
		return pacotetarifaId;
	}
	public void setPacotetarifaId(Long pacotetarifaId) {
		this.pacotetarifaId = pacotetarifaId;
	}	
	public Long getVendapacoteId() {
		return vendapacoteId;
	}
	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	public String getNomPasajero() {
		return nomPasajero;
	}
	public void setNomPasajero(String nomPasajero) {
		this.nomPasajero = nomPasajero;
	}
	public String getNumDoc() {
		return numDoc;
	}
	public void setNumDoc(String numDoc) {
		this.numDoc = numDoc;
	}
	public String getTipoDoc() {
		return tipoDoc;
	}
	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}
	public String getIdioma() {
		return idioma;
	}
	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}
	public String getDescEmail() {
		return descEmail;
	}
	public void setDescEmail(String descEmail) {
		this.descEmail = descEmail;
	}
	public String getNumTelefone() {
		return numTelefone;
	}
	public void setNumTelefone(String numTelefone) {
		this.numTelefone = numTelefone;
	}		
	public String getDesctipotarifa() {
		return desctipotarifa;
	}
	public void setDesctipotarifa(String desctipotarifa) {
		this.desctipotarifa = desctipotarifa;
	}
	public String getNomconvenio() {
		return nomconvenio;
	}
	public void setNomconvenio(String nomconvenio) {
		this.nomconvenio = nomconvenio;
	}
	public Boolean getSemAssento() {
		return semAssento;
	}
	public void setSemAssento(Boolean semAssento) {
		this.semAssento = semAssento;
	}
	public String getAsiento() {
		return asiento;
	}
	public void setAsiento(String asiento) {
		this.asiento = asiento;
	}
	public Long getBoletoId() {
		return boletoId;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}
	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}
	public String getDescOrigen() {
		return descOrigen;
	}
	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}
	public String getDescDestino() {
		return descDestino;
	}
	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	public String getFecHorViaje() {
		return fecHorViaje;
	}
	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}	
	public String getDesccategoria() {
		return desccategoria;
	}
	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}	
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}		
	public Integer getCategoriaId() {
		return categoriaId;
	}
	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}
	public Long getPacoteconvenioId() {
		return pacoteconvenioId;
	}
	public void setPacoteconvenioId(Long pacoteconvenioId) {
		this.pacoteconvenioId = pacoteconvenioId;
	}
	public String getDescRuta() {
		return descRuta;
	}
	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}
	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}
	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}
	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}
	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}
	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}
	public void setImporteSeguro(BigDecimal importeSeguro) {
		this.importeSeguro = importeSeguro;
	}
	public BigDecimal getImportePedagio() {
		return importePedagio;
	}
	public void setImportePedagio(BigDecimal importePedagio) {
		this.importePedagio = importePedagio;
	}
	public BigDecimal getImporteOutros() {
		return importeOutros;
	}
	public void setImporteOutros(BigDecimal importeOutros) {
		this.importeOutros = importeOutros;
	}
	
	/**
	 * Starts from BigDecimal.ZERO and adds each non-null part, so null parts count as zero and an
	 * all-null item returns 0. Example: precioPagado 100.00, importeTaxaEmbarque 5.50 and
	 * importePedagio 2.00, with importeSeguro and importeOutros null, gives 107.50. BigDecimal.add
	 * keeps the larger scale, so the all-null result has scale 0 and equals() against 0.00 is
	 * false; compare with compareTo instead.
	 */
	public BigDecimal getTotalBoleto() {
		BigDecimal totalBoleto = BigDecimal.ZERO;
		
		if(getPrecioPagado() != null ) {
			totalBoleto = totalBoleto.add(getPrecioPagado());
		}
		if(getImporteOutros() != null ) {
			totalBoleto = totalBoleto.add(getImporteOutros());
		}
		if(getImportePedagio() != null ) {
			totalBoleto = totalBoleto.add(getImportePedagio());
		}
		if(getImporteSeguro() != null ) {
			totalBoleto = totalBoleto.add(getImporteSeguro());
		}
		if(getImporteTaxaEmbarque() != null ) {
			totalBoleto = totalBoleto.add(getImporteTaxaEmbarque());
		}
		
		return totalBoleto;
	}
	public BigDecimal getTotalSemBilhete() {
		// Subtracts getTotalBoleto from valor with no clamping. With valor 150.00 and the 107.50
		// above it returns 42.50, and with valor 100.00 it returns -7.50. Unlike the charges,
		// valor is not null-checked, so it must be set before this is called or a
		// NullPointerException is thrown.
		return getValor().subtract(getTotalBoleto());
	}
	
}
