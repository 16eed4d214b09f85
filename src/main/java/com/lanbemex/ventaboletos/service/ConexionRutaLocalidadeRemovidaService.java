/*
 * Declares how ConexionRutaLocalidadeRemovida records are found, added and removed by Parada, by
 * Parada id or by ConexionRutaConf id, besides the GenericService operations keyed by Integer.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionRutaLocalidadeRemovida;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

public interface ConexionRutaLocalidadeRemovidaService extends GenericService<ConexionRutaLocalidadeRemovida, Integer> {

	public void removerPorParada(Parada parada);

	public ConexionRutaLocalidadeRemovida suscribir(Integer ConexionRutaConfId, Integer paradaId);

	public ConexionRutaLocalidadeRemovida obtenerPorParadaId(Integer paradaId);

	public List<ConexionRutaLocalidadeRemovida> obtenerPorParadaList(List<Parada> paradas);

	/**
	 * Despite the order in its name, the parameters are the ConexionRutaConf id first and the
	 * Parada id second, the same order as suscribir.
	 */
	ConexionRutaLocalidadeRemovida obtenerPorParadaIdEConexionrutaconfId(Integer conexionRutaConfId, Integer paradaId);

	List<ConexionRutaLocalidadeRemovida> obtenerPorConexionrutaconfIdEParadaIdList(Integer conexionRutaConfId,
			List<Parada> paradas);

	void removerTodosPorConexionrutaconfId(Integer conexionRutaConfId);

}
