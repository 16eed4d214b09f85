/*
 * Service contract for Comissao, adding a history query over a date period and a lookup of
 * PuntoVenta records for an Empresa id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Comissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;

import java.util.Date;
import java.util.List;

public interface ComissaoService extends GenericService<Comissao, Integer> {
	/**
	 * Parameter order is puntoVentaId before empresaId, the reverse of ComissaoReceitaService.
	 */
	public List<HistoricoComissao> buscaHistoricoComissao(	Integer puntoVentaId,	Integer empresaId, Date periodoInicio, Date periodoFim);
	
	List<PuntoVenta> buscaPuntoVentasEmpresaComComissaoParametrizada(Integer idEmpresa);
}
