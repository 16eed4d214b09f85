/*
 * Declares TarifaGrupoContrato persistence over GenericDAO, with a list save, a VO-based lookup
 * and two queries keyed by a Long group id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.TarifaGrupoContratoVO;

import java.util.List;

public interface TarifaGrupoContratoDAO extends GenericDAO<TarifaGrupoContrato, Integer> {
	public boolean gravarTarifasGrupoContrato(List<TarifaGrupoContrato> listTarifas);
	public TarifaGrupoContrato obterTarifaPeloVo(TarifaGrupoContratoVO tarifaVo);
	public List<TarifaGrupoContrato> buscarTarifaPeloGrupo(Long idGrupo);
	/**
	 * Takes the same Long idGrupo as buscarTarifaPeloGrupo but returns TarifaGrupoContratoVO
	 * objects instead of entities.
	 */
	public List<TarifaGrupoContratoVO> buscarTarifasGrupo(Long idGrupo);
}
