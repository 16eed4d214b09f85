/*
 * Flat, mutable bundle of data about one corrida. It holds origin and destination text with their
 * cve codes, route, company, bus and via details, two conductor ids and names, the departure date
 * and time, a message and a travel card folio. Every value is set and read independently through
 * accessors, and the class keeps no relation between an id and its matching name.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

public class ItemDatosCorridaEE {

	/**
	 * Description and cve pairs for origin and destination are separate fields, so setting one
	 * does not update the other.
	 */
	private String 	descOrigen; 
	private String 	cveOrigen; 
	private String 	descDestino; 
	private String 	cveDestino; 
	private Integer corridaId; 
	/**
	 * Conductor 1 and conductor 2 each have a name field and an id field. Updating one of the pair
	 * leaves the other unchanged.
	 */
	private String 	nomConductor1; 
	private String 	nomConductor2; 
	private Integer idConductor1; 
	private Integer idConductor2; 
	/**
	 * Date and time of departure are two separate Strings with no parsing, so any combined
	 * timestamp has to be built by the caller.
	 */
	private String 	fecSalida; 
	private String 	horaSalida; 
	private String 	nombEmpresa; 
	/**
	 * The bus number is text, while autoBusId is a separate Integer id.
	 */
	private String 	numAutobus; 
	private String 	descRuta;
	private Integer rutaId;
	private Integer empresaId;
	private String nombVia;
	private Integer autoBusId;
	

	public Integer getIdConductor1() {
		return idConductor1;
	}
	/**
	 * The parameter carries an "a" prefix, so assigning through "this" is not strictly needed but
	 * keeps the style of the other setters.
	 */
	public void setIdConductor1(Integer aIdConductor1) {
		this.idConductor1 = aIdConductor1;
	}
	public Integer getIdConductor2() {
		return idConductor2;
	}
	public void setIdConductor2(Integer aIdConductor2) {
		this.idConductor2 = aIdConductor2;
	}
	public String getDescOrigen() {
		return descOrigen;
	}
	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}
	public String getCveOrigen() {
		return cveOrigen;
	}
	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}
	public String getDescDestino() {
		return descDestino;
	}
	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	public String getCveDestino() {
		return cveDestino;
	}
	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Integer getAutoBusId() {
		return autoBusId;
	}
	public void setAutoBusId(Integer autoBusId) {
		this.autoBusId = autoBusId;
	}
	public String getNomConductor1() {
		return nomConductor1;
	}
	public void setNomConductor1(String nomConductor1) {
		this.nomConductor1 = nomConductor1;
	}
	public String getNomConductor2() {
		return nomConductor2;
	}
	public void setNomConductor2(String nomConductor2) {
		this.nomConductor2 = nomConductor2;
	}
	public String getFecSalida() {
		return fecSalida;
	}
	public void setFecSalida(String fecSalida) {
		this.fecSalida = fecSalida;
	}
	public String getHoraSalida() {
		return horaSalida;
	}
	public void setHoraSalida(String horaSalida) {
		this.horaSalida = horaSalida;
	}
	public String getNombEmpresa() {
		return nombEmpresa;
	}
	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}
	public String getNumAutobus() {
		return numAutobus;
	}
	public void setNumAutobus(String numAutobus) {
		this.numAutobus = numAutobus;
	}
		public String getDescRuta() {
		return descRuta;
	}
	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getNombVia() {
		return nombVia;
	}
	public void setNombVia(String nombVia) {
		this.nombVia = nombVia;
	}
	/**
	 * Declared after the methods, unlike the other fields. It still belongs to the instance,
	 * starts as null and has its own accessors.
	 */
	private String mensaje;
	public String getMensaje() {
		return mensaje;
	}
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
	/**
	 * Stored as a String, so any leading zeros or letters are kept exactly as given.
	 */
	private String folioTarjetaViaje;
	public String getFolioTarjetaViaje() {
		return folioTarjetaViaje;
	}
	public void setFolioTarjetaViaje(String folioTarjetaViaje) {
		this.folioTarjetaViaje = folioTarjetaViaje;
	}
}
