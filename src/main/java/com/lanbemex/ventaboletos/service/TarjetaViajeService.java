/*
 * GenericService for TarjetaViaje keyed by Integer. It adds a save from a CorridaTramo list, a
 * duplicate check over a TarjetaViaje list with a boolean scope flag, a filtered search, a
 * date-range list, and an update of a given list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;

import java.util.Date;
import java.util.List;

import org.zkoss.zul.Comboitem;

public interface TarjetaViajeService extends GenericService<TarjetaViaje, Integer> {
	
	public void grabarTarjetaViaje(List<CorridaTramo> listaCorridaTramo);

	public void verificaCorridaDuplicada(List<TarjetaViaje> lsTarjetaViaje, boolean todasTarjetas);

	/**
	 * Takes a ZK Comboitem for the company instead of an entity, which ties this contract to the
	 * ZK UI library.
	 */
	public List<TarjetaViaje> buscarTarjetaPorFiltros(Integer autoIni, Integer autoFin, Date dataIni, Date dataFin, Comboitem empresa);
	
	public List<TarjetaViaje> generarArchivoNomina(Date fecInicio, Date fecFin);
	
	public void actulizarTarjetasEnviadas(List<TarjetaViaje> oTarjetaViajeSave);	

}
