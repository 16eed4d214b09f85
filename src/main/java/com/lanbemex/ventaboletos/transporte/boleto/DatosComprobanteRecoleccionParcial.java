/*
 * Carries the String fields of a partial-collection receipt together with a flag marking a USD
 * collection. The only constructor fills most fields and splits a hyphenated preprinted folio into
 * folio and series, so every instance passes through that split. fecha and nombreEmpresa have no
 * constructor parameter and are set only through their setters.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

public class DatosComprobanteRecoleccionParcial {

	private String cveTerminal;
	private String fecha;
	private String cveUsuario;
	private String nombUsuario;
	private String monto;
	private String numRecoleccion;
	private String numRecoleccionPtoVta;
	private String numCorte;
	private String cveSupervisor;
	private String nombSupervisor;
	private String folioPreimpreso;
	private String seriePreimpresa;
	/**
	 * Defaults to false, but the constructor always overwrites it with its argument.
	 */
	private boolean esRecoleccionUSD=false;
	private String nombreEmpresa;
	
	
	
	/**
	 * All parameters are positional Strings except the final boolean, so swapped text arguments
	 * still compile.
	 */
	public DatosComprobanteRecoleccionParcial( String cveTerminal,
                                               String cveUsuario,
                                               String nombUsuario,
                                               String monto,
                                               String numRecoleccion,
                                               String numRecoleccionPtoVta,
                                               String numCorte,
                                               String cveSupervisor,
                                               String nombSupervisor,
                                               String folioPreimpreso,
                                               boolean esRecoleccionUSD){
		
		this.cveTerminal = cveTerminal;
		this.cveUsuario = cveUsuario;
		this.nombUsuario = nombUsuario;
		this.monto = monto;
		this.numRecoleccion = numRecoleccion;
		this.numRecoleccionPtoVta = numRecoleccionPtoVta;
		this.numCorte = numCorte;
		this.cveSupervisor = cveSupervisor;
		this.nombSupervisor = nombSupervisor;
		// "folio-serie" is split into folio and series
		if (folioPreimpreso != null && folioPreimpreso.split("-").length > 1){
		// With "123-A", folio becomes "123" and series "A". With "123-A-B", the part after the
		// second hyphen is dropped. With no hyphen, null, or a trailing lone hyphen such as "123-"
		// (split drops trailing empty strings, leaving one element), both fields stay null instead
		// of holding the raw text.
		this.folioPreimpreso = folioPreimpreso.split("-")[0];
		this.seriePreimpresa = folioPreimpreso.split("-")[1];
		}
		// Goes through the setter, so any logic later added to setEsRecoleccionUSD also applies
		// during construction.
		this.setEsRecoleccionUSD(esRecoleccionUSD);
	}
	
	public String getCveTerminal() {
		return cveTerminal;
	}
	public void setCveTerminal(String cveTerminal) {
		this.cveTerminal = cveTerminal;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getCveUsuario() {
		return cveUsuario;
	}
	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}
	public String getNombUsuario() {
		return nombUsuario;
	}
	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}
	public String getMonto() {
		return monto;
	}
	public void setMonto(String monto) {
		this.monto = monto;
	}
	public String getNumRecoleccion() {
		return numRecoleccion;
	}
	public void setNumRecoleccion(String numRecoleccion) {
		this.numRecoleccion = numRecoleccion;
	}
	public String getNumRecoleccionPtoVta() {
		return numRecoleccionPtoVta;
	}
	public void setNumRecoleccionPtoVta(String numRecoleccionPtoVta) {
		this.numRecoleccionPtoVta = numRecoleccionPtoVta;
	}
	public String getNumCorte() {
		return numCorte;
	}
	public void setNumCorte(String numCorte) {
		this.numCorte = numCorte;
	}
	public String getCveSupervisor() {
		return cveSupervisor;
	}
	public void setCveSupervisor(String cveSupervisor) {
		this.cveSupervisor = cveSupervisor;
	}
	public String getNombSupervisor() {
		return nombSupervisor;
	}
	public void setNombSupervisor(String nombSupervisor) {
		this.nombSupervisor = nombSupervisor;
	}	
	
	public String getFolioPreimpreso() {
		return folioPreimpreso;
	}

	public void setFolioPreimpreso(String folioPreimpreso) {
		this.folioPreimpreso = folioPreimpreso;
	}

	public String getSeriePreimpresa() {
		return seriePreimpresa;
	}

	public void setSeriePreimpresa(String seriePreimpresa) {
		this.seriePreimpresa = seriePreimpresa;
	}
	public String getNombreEmpresa() {
		return nombreEmpresa;
	}

	public void setNombreEmpresa(String nombreEmpresa) {
		this.nombreEmpresa = nombreEmpresa;
	}
	
	/**
	 * The matching reader is named esRecoleccionUSD() rather than using an is- or get- prefix, so
	 * JavaBeans introspection does not pair it with this setter as a readable property.
	 */
	public void setEsRecoleccionUSD(boolean esRecoleccionUSD) {
		this.esRecoleccionUSD = esRecoleccionUSD;
	}

	/**
	 * @return the esRecoleccionUSD
	 */
	public boolean esRecoleccionUSD() {
		return esRecoleccionUSD;
	}

}
