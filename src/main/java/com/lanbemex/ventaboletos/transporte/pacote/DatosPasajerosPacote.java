/*
 * Holds one passenger's details within a package sale: identity and contact data, fare, seat, trip
 * and category descriptions, and a link to a PacoteConvenio. Every accessor reads or writes its
 * field directly. Equality and hashing depend on tarifavendapacoteId alone, so sets and maps treat
 * two instances with the same id as one passenger even when their other fields differ. clone gives
 * a shallow copy.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.math.BigDecimal;

public class DatosPasajerosPacote implements Serializable, Cloneable {

	/**
	 * Fixed at 1. Serializing an instance with a non-null pacoteConvenio works only if
	 * PacoteConvenio is serializable too.
	 */
	private static final long serialVersionUID = 1L;
		
	//PACOTE TARIFA VENDA
	private Long pacotetarifaId;

	/*Dados pasageiros*/
	private String nomPasajero;
	private String numDoc;
	private String tipoDoc;
	private String idioma;
	private String descEmail;
	private String numTelefone;
	/*Dados pasageiros*/
	
	private String desctipotarifa;
	private BigDecimal tarifa;
	private Boolean semAssento;
	private String asiento;
	private Long boletoId;
	private String desccategoria;

	private Integer corridaId;
	private PacoteConvenio pacoteConvenio;
	private String descRuta;
	private String descOrigen;
	private String descDestino;
	private Integer categoriaId;
	
	/**
	 * The only field that equals and hashCode read. Changing it while the object sits in a HashSet
	 * or HashMap leaves it in the wrong bucket, so lookups stop finding it.
	 */
	private Long tarifavendapacoteId;
	
	/**
	 * Stays null unless set, except that the eight-argument constructor sets it to true.
	 */
	private Boolean indcancelado;
	
	/**
	 * Object.clone copies each field's value as is. The copy therefore shares the same
	 * PacoteConvenio instance, so changes made through that object show up in both copies.
	 */
	@Override
	public DatosPasajerosPacote clone() throws CloneNotSupportedException {
		return (DatosPasajerosPacote) super.clone();
	}
	
	public DatosPasajerosPacote() {
		
	
	}
	/**
	 * Leaves tarifavendapacoteId null. By equals, all instances built this way are equal until an
	 * id is set, and a HashSet keeps only one of them.
	 */
	public DatosPasajerosPacote(String nomPasajero , String idioma, String descEmail, String numTelefone ) {
		this();
		this.nomPasajero = nomPasajero;
		this.idioma = idioma;
		this.descEmail = descEmail;
		this.numTelefone = numTelefone;
	}
	
	
	/**
	 * Fills the fields used to list a sold fare and marks indcancelado true. numDoc, tipoDoc,
	 * corridaId and the other fields stay null.
	 */
	public DatosPasajerosPacote(Long tarifavendapacoteId , String nomPasajero , String desccategoria, String asiento,String descOrigen,
			String descDestino, String desctipotarifa, BigDecimal tarifa ) {
		this();
		this.tarifavendapacoteId = tarifavendapacoteId;
		this.nomPasajero = nomPasajero;
		this.desccategoria = desccategoria;
		this.asiento = asiento;
		this.descOrigen = descOrigen;
		this.descDestino = descDestino;
		this.desctipotarifa = desctipotarifa;
		this.tarifa = tarifa;
		this.indcancelado = true;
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
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public Boolean getSemAssento() {
		return semAssento;
	}
	public void setSemAssento(Boolean semAssento) {
		this.semAssento = semAssento;
	}
	public Long getPacotetarifaId() {
		return pacotetarifaId;
	}
	public void setPacotetarifaId(Long pacotetarifaId) {
		this.pacotetarifaId = pacotetarifaId;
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
	public PacoteConvenio getPacoteConvenio() {
		return pacoteConvenio;
	}
	public void setPacoteConvenio(PacoteConvenio pacoteConvenio) {
		this.pacoteConvenio = pacoteConvenio;
	}
	public String getDescRuta() {
		return descRuta;
	}
	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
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
	public Integer getCategoriaId() {
		return categoriaId;
	}
	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}
	public Long getTarifavendapacoteId() {
		return tarifavendapacoteId;
	}
	public void setTarifavendapacoteId(Long tarifavendapacoteId) {
		this.tarifavendapacoteId = tarifavendapacoteId;
	}
	public Boolean getIndcancelado() {
		return indcancelado;
	}
	public void setIndcancelado(Boolean indcancelado) {
		this.indcancelado = indcancelado;
	}

	/**
	 * Example: id 5 gives 31 * 1 + 5 = 36. A null id gives 31, the same as for any Long whose
	 * hashCode is 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tarifavendapacoteId == null) ? 0 : tarifavendapacoteId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DatosPasajerosPacote other = (DatosPasajerosPacote) obj;
		// Two null ids count as equal, which matches hashCode giving 31 for both.
		if (tarifavendapacoteId == null) {
			if (other.tarifavendapacoteId != null)
				return false;
		} else if (!tarifavendapacoteId.equals(other.tarifavendapacoteId))
			return false;
		return true;
	}
	
	

}
