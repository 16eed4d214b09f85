/*
 * Declares queries that return PuntoVenta entities, PuntoVentaVO objects or plain strings, on top
 * of the operations GenericDAO declares for PuntoVenta with an Integer id. Callers pass filter
 * text, a related entity such as Parada, Empresa, PtovtaTipoEstoque or Conferencia, or a list of
 * ids. The interface keeps no shared state and requires no order of calls.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PtovtaTipoEstoque;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;

import java.util.List;

public interface PuntoVentaDAO extends GenericDAO<PuntoVenta, Integer> {
	/**
	 * sinTodos is passed along with the filter text, and the implementation decides what it
	 * changes.
	 */
	public List<PuntoVenta> buscaLike(String filtro, boolean sinTodos);

	public List<PuntoVenta> busca(String nome, String numPuntoVenta);

	List<PuntoVenta> buscaPuntoVenta(String numPuntoVenta);

	List<PuntoVenta> buscaPuntoVentaParada(Parada parada);

	public List<PuntoVentaVO> buscaPuntoVentaEmpresaSemECF(Empresa empresa);

	List<PuntoVenta> buscarPuntoVentaSubordinados(PuntoVenta puntoVenta);

	public List<PuntoVenta> buscarPuntosVentaMovimentacionBilhetes(List<Empresa> empresas);

	public List<PuntoVenta> buscarPuntoVentaPorTipoEstoque(PtovtaTipoEstoque ptovtaTipoEstoque);

	/**
	 * This is the only query here that returns strings instead of entities, and it takes one
	 * Conferencia.
	 */
	List<String> quantidadeECFPorPuntoVenta(Conferencia conferencia);

	public List<PuntoVenta> buscarPuntoVentaPtoVtaComissao(List<Integer> empresas);
	
	public List<PuntoVenta> buscaPuntoVentaEmpresa(Empresa empresa);
	
	public List<PuntoVenta> getPuntoVentaUsuario(Integer usuarioId);
	
	public List<PuntoVenta> buscaPorInicioNome(String nomeParadaAgente);
	
	List<PuntoVenta> obterTodasRutasRetornandoRutaIdIdAndNome();
	
}
