/*
 * Declares AliasServico operations with Integer ids outside GenericService, with a multi-list
 * search, an existence lookup by stops, line and run, and a lookup by route id; only
 * suscribirActualizar declares BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface AliasServicoService {
	
	public List<AliasServico> obtenerTodos();
	
	public AliasServico obtenerID(Integer aliasServicoId);
	
	public AliasServico suscribirActualizar(AliasServico aliasServico) throws BusinessException ;
	
	public void borrar(AliasServico aliasServico);
	
	/**
	 * Each criterion except prefixo is a List, so several lines, companies, service classes and
	 * grantor bodies can be passed in one call.
	 */
	public List<AliasServico> buscarPorLinhaEmpresa(List<Ruta> linhas, List<Empresa>  empresas, List<ClaseServicio> tiposClasses,
			List<OrgaoConcedente> orgaos, String prefixo) ;
	
	/**
	 * Returns the matching AliasServico, or whatever the implementation yields when there is no
	 * match, rather than a boolean; idCorrida is a raw Integer, while the stops and line are
	 * entities.
	 */
	public AliasServico existe(Parada origem, Parada destino, Ruta linha, Integer idCorrida);

	public List<AliasServico> buscarPorRuta(Integer rutaId);
}
