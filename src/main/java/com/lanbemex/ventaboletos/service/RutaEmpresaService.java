/*
 * Contract for RutaEmpresa entities with Integer keys, adding lookups by Empresa or by Ruta.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;

import java.util.List;

public interface RutaEmpresaService extends GenericService<RutaEmpresa, Integer> {
	
	public List<RutaEmpresa> obtenerPorEmpresa(Empresa empresa);
	
	public List<RutaEmpresa> obtenerPorRuta(Ruta ruta);
	
	/**
	 * This method works on a whole list of RutaEmpresa in one call.
	 */
	public void actualizacionAuditagem(List<RutaEmpresa> listaRutaEmpresa);

}
