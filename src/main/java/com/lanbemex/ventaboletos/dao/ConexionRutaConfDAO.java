/*
 * Data access contract for ConexionRutaConf entities keyed by Integer, adding searches, a removal
 * call, loaders that return ConexionRutaConfVO and nested Ruta lists, an update of minimum and
 * maximum times, a SQL text getter and a call that fills caller-supplied lists.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.vo.parada.ConexionCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaConfVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.List;

public interface ConexionRutaConfDAO extends GenericDAO<ConexionRutaConf, Integer> {

    List<ConexionRutaConf> buscarPorDescricao(String descricao);
	List<ConexionRutaConf> obtenerTodosActivo();
     /**
      * Two boolean flags steer the removal, usuarioId travels with the entity, and the call
      * returns void.
      */
     void excluirConfiguracao(ConexionRutaConf entity,Integer usuarioId,boolean excluirConexionRutaConf, boolean isConexionGerada);
	/**
	 * Returns one ConexionRutaConfVO for an Integer id, unlike the same-named overloads in
	 * ConexionCtrlDAO, which return lists.
	 */
	ConexionRutaConfVO carregarConexoesCadastradas(Integer idConexionRutaConf);

	/**
	 * Returns a list of lists of Ruta, so callers get the routes grouped for one configuration id.
	 */
	List<List<Ruta>> buscarRutasPorConexionConf(Integer conexionRutaConfId);

	/**
	 * Takes the whole entity and returns void.
	 */
	void atualizarTempoMinimoEMaximo(ConexionRutaConf entity);

	/**
	 * Returns a single ConexionRutaConf by Integer id, as a separate lookup from GenericDAO.
	 */
	ConexionRutaConf getByIdActivo(Integer conexionRutaConfId);

	/**
	 * Returns SQL text as a String rather than running a query.
	 */
	String getSQLCarregarConexoesCadastradas();

	/**
	 * Takes four lists and returns void, so callers supply every list involved.
	 */
	void transformarObjetosConexao(List<ParadaVOConexionRuta> listaParadas, List<ConexionCtrl> listaConexoes, List<ConexionCtrlVO> listaConexoesVO,
			List<Object[]> listaContainer);

}
