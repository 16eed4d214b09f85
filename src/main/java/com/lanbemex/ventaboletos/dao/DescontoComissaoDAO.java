/*
 * Adds to the Long-keyed GenericDAO for DescontoComissao a list query filtered by an empresa id, a
 * punto venta id and a dataInicio to dataFinal date pair.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DescontoComissao;

import java.util.Date;
import java.util.List;

public interface DescontoComissaoDAO extends GenericDAO<DescontoComissao, Long>{
	
	public List<DescontoComissao> buscaDescontoComissao(Integer idEmpresa, Integer idPontoVenta, Date dataInicio, Date dataFinal);
	
}
