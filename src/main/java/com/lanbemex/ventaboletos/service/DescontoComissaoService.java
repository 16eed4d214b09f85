/*
 * Extends GenericService for DescontoComissao keyed by Long. It adds a combined save and a period
 * lookup by point-of-sale id, company id, and start and end dates.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DescontoComissao;

import java.util.Date;
import java.util.List;

public interface DescontoComissaoService extends GenericService<DescontoComissao, Long>{
	
	public DescontoComissao suscribirOrActualizacion( DescontoComissao descontoComissao ) ;
	List<DescontoComissao> buscaDescontoComissaoPeriodo(Integer puntoVentaId, Integer empresaId, Date inicioPeriodo, Date fimPeriodo);
}
