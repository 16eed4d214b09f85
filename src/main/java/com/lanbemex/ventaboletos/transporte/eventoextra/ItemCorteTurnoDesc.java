/*
 * Descriptive row for a corte de turno. It pairs each numeric id (punto de venta, turno, tipo de
 * corte, asesor) with its display text and adds the cut date and operation number. It can be built
 * empty and filled through setters, or filled in one step by the all-arguments constructor. No
 * field is checked or derived.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.util.Date;

public class ItemCorteTurnoDesc {

	/**
	 * All ids here are boxed Integers, so null means "not set", unlike the primitive ints in
	 * ItemCorteTurno.
	 */
	private Integer corteturnoId;
	private Integer puntoventaId;
	private String nombpuntoventa;
	private Integer turnoId;
	private String descturno;
	private Integer tipocorteId;
	private String desctipo;
	private Integer asesorId;
	private String nombAsesor;
	private Date feccorte;
	private Integer numooperacioncorte;
	
	/**
	 * Lets frameworks and callers create an empty instance and fill it through the setters. Every
	 * field starts as null.
	 */
	public ItemCorteTurnoDesc(){
	}
	/**
	 * The arguments are positional and several are of the same type, so swapping two Integer ids
	 * or two Strings compiles without error. Callers must follow the exact order of the parameter
	 * list.
	 */
	public ItemCorteTurnoDesc(Integer corteturnoId,
			Integer puntoventaId, 
			String nombpuntoventa,
			Integer turnoId, 
			String descturno,
			Integer tipocorteId,
			String desctipo,
			Integer asesorId,
			String nombAsesor,
			Date feccorte,
			Integer numooperacioncorte) {
		
		// Only invokes Object's constructor, which the compiler would insert anyway.
		super();
		this.corteturnoId = corteturnoId;
		this.puntoventaId = puntoventaId;
		this.nombpuntoventa = nombpuntoventa;
		this.turnoId = turnoId;
		this.descturno = descturno;
		this.tipocorteId = tipocorteId;
		this.desctipo = desctipo;
		this.asesorId = asesorId;
		this.nombAsesor = nombAsesor;
		// Keeps the caller's Date reference, so later changes to that Date object are seen through
		// getFeccorte.
		this.feccorte = feccorte;
		this.numooperacioncorte = numooperacioncorte;
	}
	
	public Integer getCorteturnoId() {
		return corteturnoId;
	}
	public void setCorteturnoId(Integer corteturnoId) {
		this.corteturnoId = corteturnoId;
	}
	public Integer getPuntoventaId() {
		return puntoventaId;
	}
	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public Integer getTurnoId() {
		return turnoId;
	}
	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}
	public String getDescturno() {
		return descturno;
	}
	public void setDescturno(String descturno) {
		this.descturno = descturno;
	}
	public Integer getTipocorteId() {
		return tipocorteId;
	}
	public void setTipocorteId(Integer tipocorteId) {
		this.tipocorteId = tipocorteId;
	}
	public String getDesctipo() {
		return desctipo;
	}
	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}
	public Integer getAsesorId() {
		return asesorId;
	}
	public void setAsesorId(Integer asesorId) {
		this.asesorId = asesorId;
	}
	public String getNombAsesor() {
		return nombAsesor;
	}
	public void setNombAsesor(String nombAsesor) {
		this.nombAsesor = nombAsesor;
	}
	public Date getFeccorte() {
		return feccorte;
	}
	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}
	public Integer getNumooperacioncorte() {
		return numooperacioncorte;
	}
	public void setNumooperacioncorte(Integer numooperacioncorte) {
		this.numooperacioncorte = numooperacioncorte;
	}
}
