/*
 * Extends GenericService for FechamentoCntcorrente with Long keys. The two obtenerTodosParaRemessa
 * overloads filter by Empresa, a Date range, a status String and optionally a PuntoVenta. They
 * return FechamentoCntCorrenteVO lists, the same type remessa accepts, and remessa returns an int
 * and may throw Exception.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoCntcorrente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;

import java.util.Date;
import java.util.List;

public interface SapService extends GenericService<FechamentoCntcorrente, Long>{

	int remessa(List<FechamentoCntCorrenteVO> fechamentos,  boolean processoManual) throws Exception;

	List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date dataDe, Date dataAte, String status);	
	
	List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date dataDe, Date dataAte, String status, PuntoVenta puntoVenta);	
	
	void integracaoSapAutomatica() throws Exception;
}
