/*
 * Holds the data for one corrida as a flat, mutable bean. The data covers origin and destination,
 * up to three conductors and two guards, departure and arrival times, the bus, the route, two
 * lists of Parada, and several ids. Every field has one plain getter and setter, and no logic
 * links them. Values go in through setters and come back unchanged, no field is computed from
 * another, and calls can come in any order. A new instance has every object field null except sel,
 * which is false, and the two Parada lists, which start empty. The two primitive fields,
 * tiposervicioId and indRutaInternacional, start at 0 and false.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemCorridaTarjetaViaje {
	
	private String descOrigen;
	private String cveOrigen;
	private String descDestino;
	private String cveDestino;
	private Integer corridaId;
	/**
	 * The conductor and guard slots are separate fields. Setting conductor1Id does not fill
	 * nomConductor1 or cveEmpleado1, so whoever fills this item has to keep each slot's name, id
	 * and code in step.
	 */
	private String nomConductor1;
	private String nomConductor2;
	private String nomConductor3;
	private Integer conductor1Id;
	private Integer conductor2Id;
	private Integer conductor3Id;
	private String nomGuardia;
	private String nomGuardia2;
	private Integer guardaId;
	private Integer guarda2Id;
	/**
	 * The dates and times from here down are kept as raw Strings. Nothing here parses or checks
	 * their format, so readers get exactly what the producer set.
	 */
	private String fecSalida;
	private String horaSalida;
	private String horaLocal;
	private String horaLlegada;
	private String fecLlegada;
	/**
	 * feccorrida (String) and fecCorrida (Date, below) are two independent fields whose accessors
	 * differ only by letter case: getFeccorrida and getFecCorrida. Setting one leaves the other
	 * untouched.
	 */
	private String feccorrida;
	private String descMarca;
	private Integer paradaIdOrigen;
	private Date fecCorrida;
	private String descClase;
	private String numAutobus;
	private Date fecHorTarjetaViaje;
	private String autobusId;
	private Integer paisId;
	/**
	 * Short caps the value at 32767. cantasientosDefault is a separate field and is never copied
	 * into or compared with this one.
	 */
	private Short cantasientos;
	private String descdiagrama;
	/**
	 * indstatuscorrida and statuscorrida are stored separately. Updating one does not change the
	 * other.
	 */
	private String indstatuscorrida;
	private Integer empresaId;
	/**
	 * Being a primitive byte, this is 0 until set and can never be null. Its range is -128 to 127,
	 * so an int id needs an explicit cast to pass to the setter.
	 */
	private byte tiposervicioId;
	private Integer paisIdO;
	private Integer paisIdD;
	private Integer rutaId;
	private String claseId;
	private String statuscorrida;
	/**
	 * fecSalidaOrig and horaSalidaOrig are not filled from fecSalida and horaSalida. Both pairs
	 * are set independently.
	 */
	private String fecSalidaOrig;
	private String horaSalidaOrig;
	private String k_tipo_carro;
	private Integer puntoVentaConsulta;
	private String cveEmpleado1;
	private String cveEmpleado2;
	private String cveEmpleado3;
	private String cveGuarda;
	private String cveGuarda2;
	/**
	 * This is a boxed Boolean that starts at false. setSel(null) is accepted, and after that,
	 * unboxing getSel() in a condition throws NullPointerException.
	 */
	private Boolean sel = false;
	private Short cantasientosDefault;
	private Integer paradaIdTarjeta;
	private String rutaEquivalencia;
	private Integer paradaIdDestino;
	private Long pagoRecaudacion_id;
	private Long pagoRecaudacion2_id;
	private String prefixo;
	private String prefixoAuxiliar;
	private String descruta;
	private String descAutobus;
	private String nummatricula;
	/**
	 * Being a primitive, this reads false until set, so "never set" looks the same as an explicit
	 * false.
	 */
	private boolean indRutaInternacional;
	private String plataforma;
	
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	/**
	 * 	Lista de estaciones por Origem y Destino.
	 * 	*/
	private List<Parada> localidadesOrigem = new ArrayList<>();

	/**
	 * It starts as an empty list, like localidadesOrigem, so a new item returns a non-null list
	 * that callers can add to directly.
	 */
	private List<Parada> localidadesDestino = new ArrayList<>();
	
	public String getCveEmpleado1() {
		return cveEmpleado1;
	}
	public void setCveEmpleado1(String cveEmpleado1) {
		this.cveEmpleado1 = cveEmpleado1;
	}
	public String getCveEmpleado2() {
		return cveEmpleado2;
	}
	public void setCveEmpleado2(String cveEmpleado2) {
		this.cveEmpleado2 = cveEmpleado2;
	}
	public String getStatuscorrida() {
		return statuscorrida;
	}
	public void setStatuscorrida(String statuscorrida) {
		this.statuscorrida = statuscorrida;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getIndstatuscorrida() {
		return indstatuscorrida;
	}
	public void setIndstatuscorrida(String indstatuscorrida) {
		this.indstatuscorrida = indstatuscorrida;
	}

	public Short getCantasientos() {
		return cantasientos;
	}
	public void setCantasientos(Short cantasientos) {
		this.cantasientos = cantasientos;
	}
	public String getDescdiagrama() {
		return descdiagrama;
	}
	public void setDescdiagrama(String descdiagrama) {
		this.descdiagrama = descdiagrama;
	}

	public String getAutobusId() {
		return autobusId;
	}
	public void setAutobusId(String autobusId) {
		this.autobusId = autobusId;
	}
	/**
	 * Returns the stored Date object itself, so changing it through setTime alters this item as
	 * well.
	 */
	public Date getFecHorTarjetaViaje() {
		return fecHorTarjetaViaje;
	}
	public void setFecHorTarjetaViaje(Date fecHorTarjetaViaje) {
		this.fecHorTarjetaViaje = fecHorTarjetaViaje;
	}
	/**
	 * Returns the Date field, not the String returned by getFeccorrida. Like the other Date
	 * getter, it hands back the stored object itself.
	 */
	public Date getFecCorrida() {
		return fecCorrida;
	}
	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}
	public String getDescClase() {
		return descClase;
	}
	public void setDescClase(String descClase) {
		this.descClase = descClase;
	}
	public String getNumAutobus() {
		return numAutobus;
	}
	public void setNumAutobus(String numAutobus) {
		this.numAutobus = numAutobus;
	}

	public Integer getParadaIdOrigen() {
		return paradaIdOrigen;
	}
	public void setParadaIdOrigen(Integer paradaIdOrigen) {
		this.paradaIdOrigen = paradaIdOrigen;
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
	public String getNomConductor3() {
		return nomConductor3;
	}
	public void setNomConductor3(String nomConductor3) {
		this.nomConductor3 = nomConductor3;
	}
	public Integer getConductor1Id() {
		return conductor1Id;
	}
	public void setConductor1Id(Integer conductor1Id) {
		this.conductor1Id = conductor1Id;
	}
	public Integer getConductor2Id() {
		return conductor2Id;
	}
	public void setConductor2Id(Integer conductor2Id) {
		this.conductor2Id = conductor2Id;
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
	public String getHoraLocal() {
		return horaLocal;
	}
	public void setHoraLocal(String horaLocal) {
		this.horaLocal = horaLocal;
	}
	public String getHoraLlegada() {
		return horaLlegada;
	}
	public void setHoraLlegada(String horaLlegada) {
		this.horaLlegada = horaLlegada;
	}
	public String getFecLlegada() {
		return fecLlegada;
	}
	public void setFecLlegada(String fecLlegada) {
		this.fecLlegada = fecLlegada;
	}

	public String getDescMarca() {
		return descMarca;
	}
	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}
	/**
	 * Returns 0 for an item whose service type was never set.
	 */
	public byte getTiposervicioId() {
		return tiposervicioId;
	}
	public void setTiposervicioId(byte tiposervicioId) {
		this.tiposervicioId = tiposervicioId;
	}
	public Integer getPaisIdO() {
		return paisIdO;
	}
	public void setPaisIdO(Integer paisIdO) {
		this.paisIdO = paisIdO;
	}
	public Integer getPaisIdD() {
		return paisIdD;
	}
	public void setPaisIdD(Integer paisIdD) {
		this.paisIdD = paisIdD;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public String getClaseId() {
		return claseId;
	}
	public void setClaseId(String claseId) {
		this.claseId = claseId;
	}
	public String getFecSalidaOrig() {
		return fecSalidaOrig;
	}
	public void setFecSalidaOrig(String fecSalidaOrig) {
		this.fecSalidaOrig = fecSalidaOrig;
	}
	public String getHoraSalidaOrig() {
		return horaSalidaOrig;
	}
	public void setHoraSalidaOrig(String horaSalidaOrig) {
		this.horaSalidaOrig = horaSalidaOrig;
	}
	
	public Integer getPaisId() {
		return paisId;
	}
	public void setPaisId(Integer paisId) {
		this.paisId = paisId;
	}
	public String getK_tipo_carro() {
		return k_tipo_carro;
	}
	public void setK_tipo_carro(String k_tipo_carro) {
		this.k_tipo_carro = k_tipo_carro;
	}
	public Integer getPuntoVentaConsulta() {
		return puntoVentaConsulta;
	}
	public void setPuntoVentaConsulta(Integer puntoVentaConsulta) {
		this.puntoVentaConsulta = puntoVentaConsulta;
	}
	/**
	 * The Boolean comes back boxed and may be null if setSel(null) was called.
	 */
	public Boolean getSel() {
		return sel;
	}
	public void setSel(Boolean sel) {
		this.sel = sel;
	}
	public Short getCantasientosDefault() {
		return cantasientosDefault;
	}
	public void setCantasientosDefault(Short cantasientosDefault) {
		this.cantasientosDefault = cantasientosDefault;
	}
	public Integer getParadaIdTarjeta() {
		return paradaIdTarjeta;
	}
	public void setParadaIdTarjeta(Integer paradaIdTarjeta) {
		this.paradaIdTarjeta = paradaIdTarjeta;
	}
	public String getRutaEquivalencia() {
		return rutaEquivalencia;
	}
	public void setRutaEquivalencia(String rutaEquivalencia) {
		this.rutaEquivalencia = rutaEquivalencia;
	}
	public Integer getParadaIdDestino() {
		return paradaIdDestino;
	}
	public void setParadaIdDestino(Integer paradaIdDestino) {
		this.paradaIdDestino = paradaIdDestino;
	}
	public Long getPagoRecaudacion_id() {
		return pagoRecaudacion_id;
	}
	public void setPagoRecaudacion_id(Long pagoRecaudacion_id) {
		this.pagoRecaudacion_id = pagoRecaudacion_id;
	}
	
	
	public Long getPagoRecaudacion2_id() {
		return pagoRecaudacion2_id;
	}
	public void setPagoRecaudacion2_id(Long pagoRecaudacion2_id) {
		this.pagoRecaudacion2_id = pagoRecaudacion2_id;
	}
	public String getPrefixo() {
		return prefixo;
	}
	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}
	public String getPrefixoAuxiliar() {
		return prefixoAuxiliar;
	}
	public void setPrefixoAuxiliar(String prefixoAuxiliar) {
		this.prefixoAuxiliar = prefixoAuxiliar;
	}
	public String getDescruta() {
		return descruta;
	}
	public void setDescruta(String descruta) {
		this.descruta = descruta;
	}
	public String getFeccorrida() {
		return feccorrida;
	}
	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}
	public String getNomGuardia() {
		return nomGuardia;
	}
	public void setNomGuardia(String nomGuardia) {
		this.nomGuardia = nomGuardia;
	}
	public Integer getGuardaId() {
		return guardaId;
	}
	public void setGuardaId(Integer guardaId) {
		this.guardaId = guardaId;
	}
	public Integer getGuarda2Id() {
		return guarda2Id;
	}
	public void setGuarda2Id(Integer guarda2Id) {
		this.guarda2Id = guarda2Id;
	}
	public String getNomGuardia2() {
		return nomGuardia2;
	}
	public void setNomGuardia2(String nomGuardia2) {
		this.nomGuardia2 = nomGuardia2;
	}
	public String getDescAutobus() {
		return descAutobus;
	}
	public void setDescAutobus(String descAutobus) {
		this.descAutobus = descAutobus;
	}
	/**
	 * Returns the live list, so adding or removing Parada entries through it changes this item's
	 * origin list.
	 */
	public List<Parada> getLocalidadesOrigem() {
		return localidadesOrigem;
	}
	/**
	 * Stores the list reference as given and replaces the initial empty list. Passing null makes
	 * later getLocalidadesOrigem calls return null.
	 */
	public void setLocalidadesOrigem(List<Parada> localidades) {
		this.localidadesOrigem = localidades;
	}
	public List<Parada> getLocalidadesDestino() {
		return localidadesDestino;
	}
	/**
	 * Like setLocalidadesOrigem, this keeps the caller's list reference, so later changes the
	 * caller makes to that list show through this item.
	 */
	public void setLocalidadesDestino(List<Parada> localidades) {
		this.localidadesDestino = localidades;
	}
	public String getCveGuarda() {
		return cveGuarda;
	}
	public void setCveGuarda(String cveGuarda) {
		this.cveGuarda = cveGuarda;
	}
	public String getCveGuarda2() {
		return cveGuarda2;
	}
	public void setCveGuarda2(String cveGuarda2) {
		this.cveGuarda2 = cveGuarda2;
	}
	public String getNummatricula() {
		return nummatricula;
	}
	public void setNummatricula(String nummatricula) {
		this.nummatricula = nummatricula;
	}
	/**
	 * For this primitive boolean the getter uses the "is" prefix, whereas the boxed sel field uses
	 * getSel.
	 */
	public boolean isIndRutaInternacional() {
		return indRutaInternacional;
	}
	public void setIndRutaInternacional(boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}

	public Integer getConductor3Id() {
		return conductor3Id;
	}
	public void setConductor3Id(Integer conductor3Id) {
		this.conductor3Id = conductor3Id;
	}
	public String getCveEmpleado3() {
		return cveEmpleado3;
	}
	public void setCveEmpleado3(String cveEmpleado3) {
		this.cveEmpleado3 = cveEmpleado3;
	}
	
}
