/*
 * Holds one alert-control record whose start, end and frequency times are kept as text in the
 * "dd/MM/yyyy HH:mm" pattern. The Date getters parse that text and the Date setters format into
 * it, all through one formatter per instance. A failed parse falls back to the current time, and a
 * failed format leaves the old text in place. Equality and hashing use only the id.
 */
package com.lanbemex.ventaboletos.transporte;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ItemAvisoCtrl {

	private int avisoctrlId;
	
	private Byte tipoavisoId;
	
	private String descaviso;
	
	private String fechorinicio;
	
	private String fechorfin;
	
	private String tiempofrecuencia;
	
	/**
	 * Set only through its setter; it is neither derived from tiempofrecuencia nor written by the
	 * constructor, so it starts at 0.
	 */
	private int frecuenciaMinutos;
	
	/**
	 * Stored as a Date and never passes through the text pattern, so it keeps its seconds and
	 * milliseconds.
	 */
	private Date ultimoMensaje;
	
	/**
	 * Set separately from tipoavisoId, and no code here keeps the two in step.
	 */
	private TipoAviso tipoAviso;
	
	public ItemAvisoCtrl(){}

	public ItemAvisoCtrl(int avisoctrlId, Byte tipoavisoId, String descaviso,
			String fechorinicio, String fechorfin, String tiempofrecuencia) {
		this.avisoctrlId = avisoctrlId;
		this.tipoavisoId = tipoavisoId;
		this.descaviso = descaviso;
		this.fechorinicio = fechorinicio;
		this.fechorfin = fechorfin;
		this.tiempofrecuencia = tiempofrecuencia;
	}

	public int getFrecuenciaMinutos() {
		return frecuenciaMinutos;
	}

	public void setFrecuenciaMinutos(int frecuenciaMinutos) {
		this.frecuenciaMinutos = frecuenciaMinutos;
	}

	public int getAvisoctrlId() {
		return avisoctrlId;
	}

	public void setAvisoctrlId(int avisoctrlId) {
		this.avisoctrlId = avisoctrlId;
	}

	public Byte getTipoavisoId() {
		return tipoavisoId;
	}

	public void setTipoavisoId(Byte tipoavisoId) {
		this.tipoavisoId = tipoavisoId;
	}

	public String getDescaviso() {
		return descaviso;
	}

	public void setDescaviso(String descaviso) {
		this.descaviso = descaviso;
	}

	public String getFechorinicio() {
		return fechorinicio;
	}

	public void setFechorinicio(String fechorinicio) {
		this.fechorinicio = fechorinicio;
	}

	public String getFechorfin() {
		return fechorfin;
	}

	public void setFechorfin(String fechorfin) {
		this.fechorfin = fechorfin;
	}

	public String getTiempofrecuencia() {
		return tiempofrecuencia;
	}

	public void setTiempofrecuencia(String tiempofrecuencia) {
		this.tiempofrecuencia = tiempofrecuencia;
	}

	public Date getUltimoMensaje() {
		return ultimoMensaje;
	}
	
	/**
	 * SimpleDateFormat keeps parse state inside itself and is not thread-safe, so one instance
	 * used from several threads at once needs outside locking.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	
	public void setUltimoMensaje(Date ultimoMensaje) {
		this.ultimoMensaje = ultimoMensaje;
	}
	
	/**
	 * A null or unparseable fechorinicio does not throw; it yields the current time instead. The
	 * default lenient parsing rolls values that are out of range forward, so month 13 becomes
	 * January of the next year.
	 */
	public Date getFechaInicio(){
		try{
			return formatter.parse(fechorinicio);
		} catch (Exception e) {
			return new Date();
		}
	}
	
	/**
	 * Same fallback as getFechaInicio: bad or null text yields the current time.
	 */
	public Date getFechaFin(){
		try{
			return formatter.parse(fechorfin);
		} catch (Exception e) {
			return new Date();
		}
	}
	
	/**
	 * Same fallback as getFechaInicio: bad or null text yields the current time.
	 */
	public Date getFechaFrecuencia(){
		try{
			return formatter.parse(tiempofrecuencia);
		} catch (Exception e) {
			return new Date();
		}
	}
	
	/**
	 * A null argument makes format throw; the exception is swallowed and tiempofrecuencia keeps
	 * its old value. Seconds and milliseconds are dropped, so reading the value back gives the
	 * same minute at zero seconds.
	 */
	public void setFechaFrecuencia(Date fechaFrecuencia){
		try{
			String fecha = formatter.format(fechaFrecuencia);
			this.tiempofrecuencia = fecha;
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Same handling as setFechaFrecuencia: a null leaves fechorinicio unchanged and only minute
	 * precision survives.
	 */
	public void setFechaInicio(Date fechaInicio){
		try{
			String fecha = formatter.format(fechaInicio);
			this.fechorinicio = fecha;
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Same handling as setFechaFrecuencia: a null leaves fechorfin unchanged and only minute
	 * precision survives.
	 */
	public void setFechaFin(Date fechaFin){
		try{
			String fecha = formatter.format(fechaFin);
			this.fechorfin = fecha;
		}catch(Exception e){
			
		}
	}

	/**
	 * Built only from avisoctrlId, matching equals, so two records with the same id hash alike
	 * whatever their other fields hold.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + avisoctrlId;
		return result;
	}

	/**
	 * Matches only on avisoctrlId and exact class; records with the same id but different text or
	 * dates count as equal, and so do two default-built records, which both have id 0.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemAvisoCtrl other = (ItemAvisoCtrl) obj;
		if (avisoctrlId != other.avisoctrlId)
			return false;
		return true;
	}

	public TipoAviso getTipoAviso() {
		return tipoAviso;
	}

	public void setTipoAviso(TipoAviso tipoAviso) {
		this.tipoAviso = tipoAviso;
	}
	
		
}
