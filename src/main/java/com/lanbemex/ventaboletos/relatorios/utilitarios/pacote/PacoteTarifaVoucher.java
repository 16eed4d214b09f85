package com.lanbemex.ventaboletos.relatorios.utilitarios.pacote;

import org.apache.commons.lang.StringUtils;

/**
 * One fare line of a package voucher. Dates and the travel time are kept as ready-made text.
 */
public class PacoteTarifaVoucher {

	private String nomPasajero;
	private String numDoc;
	private String tipoDoc; 
	private String idioma;
	private String descEmail;
	private String numTelefone;
	private String desctipotarifa;
	private String nomconvenio;
	private String asiento;
	private String descOrigen;
	private String descDestino;
	private String fecHorViaje;
	private String desccategoria;
	private Integer corridaId;
	private String descRuta;
	
	/**
	 * @return the nomPasajero
	 */
	public String getNomPasajero() {
		return nomPasajero;
	}
	/**
	 * @param nomPasajero the nomPasajero to set
	 */
	public void setNomPasajero(String nomPasajero) {
		this.nomPasajero = nomPasajero;
	}
	/**
	 * @return the numDoc
	 */
	public String getNumDoc() {
		return numDoc;
	}
	/**
	 * @param numDoc the numDoc to set
	 */
	public void setNumDoc(String numDoc) {
		this.numDoc = numDoc;
	}
	/**
	 * @return the tipoDoc
	 */
	public String getTipoDoc() {
		return tipoDoc;
	}
	/**
	 * @param tipoDoc the tipoDoc to set
	 */
	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}
	/**
	 * @return the idioma
	 */
	public String getIdioma() {
		return idioma;
	}
	/**
	 * @param idioma the idioma to set
	 */
	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}
	/**
	 * @return the descEmail
	 */
	public String getDescEmail() {
		return descEmail;
	}
	/**
	 * @param descEmail the descEmail to set
	 */
	public void setDescEmail(String descEmail) {
		this.descEmail = descEmail;
	}
	/**
	 * @return the numTelefone
	 */
	public String getNumTelefone() {
		return numTelefone;
	}
	/**
	 * @param numTelefone the numTelefone to set
	 */
	public void setNumTelefone(String numTelefone) {
		this.numTelefone = numTelefone;
	}
	/**
	 * @return the desctipotarifa
	 */
	public String getDesctipotarifa() {
		return desctipotarifa;
	}
	/**
	 * @param desctipotarifa the desctipotarifa to set
	 */
	public void setDesctipotarifa(String desctipotarifa) {
		this.desctipotarifa = desctipotarifa;
	}
	/**
	 * @return the nomconvenio
	 */
	public String getNomconvenio() {
		return nomconvenio;
	}
	/**
	 * @param nomconvenio the nomconvenio to set
	 */
	public void setNomconvenio(String nomconvenio) {
		this.nomconvenio = nomconvenio;
	}
	/**
	 * @return the asiento
	 */
	public String getAsiento() {
		return asiento;
	}
	/**
	 * @param asiento the asiento to set
	 */
	public void setAsiento(String asiento) {
		this.asiento = asiento;
	}
	/**
	 * @return the descOrigen
	 */
	public String getDescOrigen() {
		return descOrigen;
	}
	/**
	 * @param descOrigen the descOrigen to set
	 */
	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}
	/**
	 * @return the descDestino
	 */
	public String getDescDestino() {
		return descDestino;
	}
	/**
	 * @param descDestino the descDestino to set
	 */
	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	/**
	 * @return the fecHorViaje
	 */
	public String getFecHorViaje() {
		return fecHorViaje;
	}
	/**
	 * @param fecHorViaje the fecHorViaje to set
	 */
	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}
	
	/**
	 * Joins type and number as "type - number", for example "RG - 123". A blank part is left out
	 * along with the separator, and when both parts are blank the result is an empty string, never
	 * null.
	 */
	public String getTipoNumDoc() {
		StringBuilder str = new StringBuilder();
		if (StringUtils.isNotBlank(getTipoDoc())) {
			str.append(getTipoDoc());
		}
		if (StringUtils.isNotBlank(getNumDoc())) {
			// The separator is added only when a type was already written.
			if (str.length() > 0)
				str.append(" - ");
			str.append(getNumDoc());
		}
		return str.toString();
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
	public String getDescRuta() {
		return descRuta;
	}
	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}
	
}
