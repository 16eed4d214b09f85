/*
 * Persistence contract for AbastoCentral entities with Long keys, offering bilhete lookups,
 * list-wide updates and inserts, and removal tied to an Aidf. The lookups are overloads that
 * narrow by Aidf, PuntoVenta, Estacion, series and form range, and each returns a list. The
 * updates take a list plus a single target, either a PuntoVenta or an Estacion.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.Date;
import java.util.List;

public interface AbastoCentralDAO extends GenericDAO<AbastoCentral, Long> {
	
	public List<AbastoCentral> obtenerBilhetes(Aidf aidf, PuntoVenta puntoVenta);
	
	/**
	 * Narrows the AIDF and sales point lookup further by first and last form.
	 */
	public List<AbastoCentral> obtenerBilhetes(Aidf aidf, String formInicial, String formFinal, PuntoVenta puntoVenta);
	
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(PuntoVenta puntoVenta);
	
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(PuntoVenta puntoVenta, Estacion estacion);
	
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(String formInicial, String formFinal, PuntoVenta puntoVenta);
	
	/**
	 * Widest filter: series and form range, scoped to both a sales point and a station.
	 */
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(String numSerie, String formInicial, String formFinal, PuntoVenta puntoVenta, Estacion estacion);
	
	/**
	 * The two actualizaBilhetes overloads differ only in the target type, so the caller picks one
	 * by whether the list goes to a sales point or to a station.
	 */
	public void actualizaBilhetes(List<AbastoCentral> abastosCentrais, PuntoVenta puntoVenta);
	
	public void actualizaBilhetes(List<AbastoCentral> abastosCentrais, Estacion estacion);
	
	public void suscribirBilhetes(List<AbastoCentral> abastosCentrais);
	
	public List<AbastoCentral> buscaBilhetesPorAidf(Aidf aidf);
	
	public void gravaControleEstoqueMigracao(PuntoVenta puntoVenta, Date fecmodif, Integer usuarioId);
		
	public List<String> buscarSeriesBilhetesPorEstacion(Estacion estacion);
	
	public void borrarLosQueTienenAIDF(Aidf aidf);
	
}
