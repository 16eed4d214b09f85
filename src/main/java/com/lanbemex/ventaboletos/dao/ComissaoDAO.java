/*
 * Data access contract for Comissao entities keyed by Integer, adding lookups that return
 * BoletoComissao and HistoricoComissao value objects, the Comissao in force for a punto de venta
 * and company, and the PuntoVenta records that have one.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Comissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ComissaoDAO extends GenericDAO<Comissao, Integer> {

	/**
	 * Returns BoletoComissao value objects for one punto de venta, one company and one Date.
	 */
	public List<BoletoComissao> buscarReceitasComissoes(Integer puntoVentaId, Integer empresaId, Date dia);

	/**
	 * Overloaded: this form takes the day as a String, the later form a start and end Date; both
	 * return one Comissao for a punto de venta and company.
	 */
	public Comissao buscaComissaoVigencia(Integer puntoVentaId, Integer empresaId, String dia);

	/**
	 * Filters arrive as a Map of named parameters, so the compiler does not check keys or value
	 * types.
	 */
	public List<HistoricoComissao> buscaHistoricoComissao(Map<String, Object> parametros);

	/**
	 * Company-scoped variant of buscaPuntoVentasComComissaoParametrizada, which takes no
	 * arguments.
	 */
	public List<PuntoVenta> buscaPuntoVentasEmpresaComComissaoParametrizada(Integer idEmpresa);

	public Comissao buscaComissaoVigencia(Integer puntoVentaId, Integer empresaId, Date fechaInicio, Date fechaFin);

	public List<PuntoVenta> buscaPuntoVentasComComissaoParametrizada();

}
