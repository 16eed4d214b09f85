/*
 * Extends GenericService for VigenciaTarifa with Integer keys. It adds a search between two dates
 * and a lookup of vigencias by interval based on a given VigenciaTarifa.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.util.Date;
import java.util.List;

public interface VigenciaTarifaService extends GenericService<VigenciaTarifa, Integer> {
	public List<VigenciaTarifa> pesquisar(Date fechaInicial, Date fechaFinal);
	
	public List<VigenciaTarifa> buscarVigenciasIntervalo(VigenciaTarifa vigenciaTarifa);
}
