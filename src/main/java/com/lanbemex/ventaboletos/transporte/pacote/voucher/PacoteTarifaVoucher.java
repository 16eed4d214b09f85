/*
 * Holds per-entry text values as plain bean properties and adds one derived value, getTipoNumDoc,
 * which joins tipoDoc and numDoc into a single display string while skipping whichever of them is
 * blank.
 */
package com.lanbemex.ventaboletos.transporte.pacote.voucher;

import org.apache.commons.lang.StringUtils;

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
    /**
     * fecHorViaje is plain text, not a date; whatever format the caller put in is returned
     * unchanged, and nothing here parses it.
     */
    private String fecHorViaje;
    private String desccategoria;
    /**
     * corridaId is the only field that is not a String, and it reads as null until set.
     */
    private Integer corridaId;
    private String descRuta;
	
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
	public String getAsiento() {
		return asiento;
	}
	public void setAsiento(String asiento) {
		this.asiento = asiento;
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
	
	/**
	 * Builds its result fresh on each call from the current getter values, so it has no field of
	 * its own and always reflects the latest tipoDoc and numDoc; its getter name also makes it a
	 * read-only tipoNumDoc bean property.
	 */
	public String getTipoNumDoc(){
		StringBuffer str = new StringBuffer();
		// StringUtils.isNotBlank is false for null, empty and whitespace-only text, so such a
		// tipoDoc adds nothing; a non-blank value is appended untrimmed.
		if (StringUtils.isNotBlank(getTipoDoc())){
			str.append(getTipoDoc());
		}
		
		if (StringUtils.isNotBlank(getNumDoc())){
			// The separator goes in only when tipoDoc was added: tipoDoc "A" and numDoc "123" give
			// "A - 123", a blank tipoDoc with numDoc "123" gives "123", and both blank give an
			// empty string, never null.
			if (str.length() > 0){
				str.append(" - ");
			}
			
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
