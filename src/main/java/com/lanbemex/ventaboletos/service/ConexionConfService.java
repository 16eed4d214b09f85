/*
 * Service contract for ConexionConf on GenericService with Long, with lookups by control id and
 * group number or by ConexionCtrl, and a call taking a whole Collection.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;

import java.util.Collection;
import java.util.List;

public interface ConexionConfService extends GenericService<ConexionConf, Long> {
	ConexionConf buscar(Long conexionCtrlId, Integer numgrupo);

	List<ConexionConf> buscarPorConexionCtrl(ConexionCtrl conexionCtrl);
	
	void suscribirTodos( Collection<ConexionConf> conexionesConf);
}
