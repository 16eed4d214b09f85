package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;

import java.util.Date;
import java.util.List;

import org.zkoss.zul.Comboitem;

/**
 * Trip cards; the filter search takes a UI Comboitem for the card type.
 */
public interface TarjetaViajeService extends GenericService<TarjetaViaje, Integer> {
	
	public void grabarTarjetaViaje(List<CorridaTramo> listaCorridaTramo);

	/**
	 * The confirmado flag changes how duplicate runs are handled.
	 */
	public void verificaCorridaDuplicada(List<TarjetaViaje> listaTarjetas, boolean confirmado);

	public List<TarjetaViaje> buscarTarjetaPorFiltros(Integer sqntrte, Integer orgaoConce, Date fecInicio, Date fecFin, Comboitem cbtipoTarjeta);
	
	public List<TarjetaViaje> generarArchivoNomina(Date fecInicio, Date fecFin);
	
	/**
	 * Marks the given cards as sent.
	 */
	public void actulizarTarjetasEnviadas(List<TarjetaViaje> oTarjetaViajeSave);	

}
