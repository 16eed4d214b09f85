package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;

/**
 * Declares one void migration call that takes a single PuntoVenta.
 */
public interface MigracaoControleEstoqueService {
	public void migraDadosBoletosPuntoVenta(PuntoVenta puntoVenta);
}
