/*
 * Carries the fields of one ClienteDescuento record as a mutable bean with no annotations,
 * validation or behaviour beyond plain getter and setter pairs, so callers may fill and read it in
 * any order. Every field except controlaMsgRetorno is a boxed type and stays null until its setter
 * is called.
 */
package com.lanbemex.ventaboletos.transporte.pasajerofrecuente;

import java.util.Date;

public class ClienteDescuento  {
   
    private Integer clienteDescuentoId;
   
    private Integer clienteId;
   
    private Integer origemId;
   
    private Integer destinoId;
   
    private Integer rutaId;
   
    private Integer cantMaxMes;
    
    /**
     * INDLUNES through INDDOMINGO are Boolean wrappers, so each holds true, false or null;
     * unboxing a null one in a condition throws NullPointerException.
     */
    private Boolean INDLUNES;
    
    private Boolean INDMARTES;
    
    private Boolean INDMIERCOLES;
   
    private Boolean INDJUEVES;
    
    private Boolean INDVIERNES;
   
    private Boolean INDSABADO;
    
    private Boolean INDDOMINGO;
    
    /**
     * Kept as a free String, not a Boolean like the day flags, so any text is accepted.
     */
    private String INDFORMAVALIDACIONESTUDIANTE;
    
    /**
     * No code keeps fecIni before fecFin, and the setters keep the caller's Date reference rather
     * than a copy, so later changes to that Date object show through the getter.
     */
    private Date fecIni;
    
    private Date fecFin;
    
    /**
     * Integer rather than Boolean, so any number is accepted and null is possible.
     */
    private Integer activo;
    
    private Date fecmodif;
    
    private Integer usuarioId;
    
    /**
     * totalBols and totalBolsViaje are Long while the ids are Integer; like the others they stay
     * null until set.
     */
    private Long totalBols;
    
    private Long totalBolsViaje;
    
    private Date fecCreacion;
    
    private Date fecViaje;

    /**
     * The only primitive field, so it starts at 0 instead of null and getControlaMsgRetorno never
     * returns null.
     */
    private int controlaMsgRetorno = 0;
    
    private String numFidelidad;
    
    private Integer corridaId;
    
    private Boolean INDVENDER1PORCORRIDA;

	public Integer getClienteDescuentoId() {
		return clienteDescuentoId;
	}

	public void setClienteDescuentoId(Integer clienteDescuentoId) {
		this.clienteDescuentoId = clienteDescuentoId;
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Integer getCantMaxMes() {
		return cantMaxMes;
	}

	public void setCantMaxMes(Integer cantMaxMes) {
		this.cantMaxMes = cantMaxMes;
	}

	public Boolean getINDLUNES() {
		return INDLUNES;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the assignment
	 * needs no this qualifier; naming the parameter INDLUNES would make it assign to itself and
	 * leave the field unchanged.
	 */
	public void setINDLUNES(Boolean iNDLUNES) {
		INDLUNES = iNDLUNES;
	}

	public Boolean getINDMARTES() {
		return INDMARTES;
	}

	public void setINDMARTES(Boolean iNDMARTES) {
		INDMARTES = iNDMARTES;
	}

	public Boolean getINDMIERCOLES() {
		return INDMIERCOLES;
	}

	public void setINDMIERCOLES(Boolean iNDMIERCOLES) {
		INDMIERCOLES = iNDMIERCOLES;
	}

	public Boolean getINDJUEVES() {
		return INDJUEVES;
	}

	public void setINDJUEVES(Boolean iNDJUEVES) {
		INDJUEVES = iNDJUEVES;
	}

	public Boolean getINDVIERNES() {
		return INDVIERNES;
	}

	public void setINDVIERNES(Boolean iNDVIERNES) {
		INDVIERNES = iNDVIERNES;
	}

	public Boolean getINDSABADO() {
		return INDSABADO;
	}

	public void setINDSABADO(Boolean iNDSABADO) {
		INDSABADO = iNDSABADO;
	}

	public Boolean getINDDOMINGO() {
		return INDDOMINGO;
	}

	public void setINDDOMINGO(Boolean iNDDOMINGO) {
		INDDOMINGO = iNDDOMINGO;
	}

	public Date getFecIni() {
		return fecIni;
	}

	public void setFecIni(Date fecIni) {
		this.fecIni = fecIni;
	}

	public Date getFecFin() {
		return fecFin;
	}

	public void setFecFin(Date fecFin) {
		this.fecFin = fecFin;
	}

	public Integer getActivo() {
		return activo;
	}

	public void setActivo(Integer activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecCreacion() {
		return fecCreacion;
	}

	public void setFecCreacion(Date fecCreacion) {
		this.fecCreacion = fecCreacion;
	}


	public Long getTotalBols() {
		return totalBols;
	}

	public void setTotalBols(Long totalBols) {
		this.totalBols = totalBols;
	}

	public Long getTotalBolsViaje() {
		return totalBolsViaje;
	}

	public void setTotalBolsViaje(Long totalBolsViaje) {
		this.totalBolsViaje = totalBolsViaje;
	}

	public Date getFecViaje() {
		return fecViaje;
	}

	public void setFecViaje(Date fecViaje) {
		this.fecViaje = fecViaje;
	}

	public String getINDFORMAVALIDACIONESTUDIANTE() {
		return INDFORMAVALIDACIONESTUDIANTE;
	}

	public void setINDFORMAVALIDACIONESTUDIANTE(String iNDFORMAVALIDACIONESTUDIANTE) {
		INDFORMAVALIDACIONESTUDIANTE = iNDFORMAVALIDACIONESTUDIANTE;
	}

	public int getControlaMsgRetorno() {
		return controlaMsgRetorno;
	}

	public void setControlaMsgRetorno(int controlaMsgRetorno) {
		this.controlaMsgRetorno = controlaMsgRetorno;
	}

    /**
     * Only clienteDescuentoId goes into the text after a fixed prefix, so two instances with the
     * same id print alike whatever their other fields, and an unset id prints as null. There is no
     * equals or hashCode override, so instances still compare by identity.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.ClienteDescuento[ clienteDescuentoId=" + clienteDescuentoId + " ]";
    }

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Boolean getINDVENDER1PORCORRIDA() {
		return INDVENDER1PORCORRIDA;
	}

	public void setINDVENDER1PORCORRIDA(Boolean iNDVENDER1PORCORRIDA) {
		INDVENDER1PORCORRIDA = iNDVENDER1PORCORRIDA;
	}

	public String getNumFidelidad() {
		return numFidelidad;
	}

	public void setNumFidelidad(String numFidelidad) {
		this.numFidelidad = numFidelidad;
	}

}
