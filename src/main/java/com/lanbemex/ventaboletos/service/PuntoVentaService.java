/*
 * Declares the operations on PuntoVenta entities without extending GenericService, so it carries
 * its own read, create, update and delete methods with Integer ids. The write methods declare
 * checked exceptions. suscribir and actualizacion throw IntegracionException and
 * ValidacionCampoException, and borrar throws BusinessException, so callers must handle them. The
 * many lookups declare none.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.IntegracionException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;

import java.util.List;

public interface PuntoVentaService {
	
	List<PuntoVenta> obtenerTodos();

	PuntoVenta obtenerID(Integer id);
	
	PuntoVenta suscribir(PuntoVenta puntoVenta) throws IntegracionException, ValidacionCampoException;
	
	PuntoVenta actualizacion(PuntoVenta puntoVenta) throws IntegracionException, ValidacionCampoException;
	
	void borrar(PuntoVenta puntoVenta) throws BusinessException;
	
	List<PuntoVenta> buscaLike(String strEstacion, boolean sinTodos);
	
	List<PuntoVenta> buscar(String codigo, String nombre);
	
	List<PuntoVenta> buscaPuntoVenta(String campo);

	List<PuntoVenta> buscaPuntoVentaParada(Parada parada);

	List<PuntoVenta> buscarPuntoVentaSubordinados(PuntoVenta ptoVta);
	
	List<PuntoVenta> buscarPuntosVentaMovimentacionBilhetes(List<Empresa> empresas);

	List<PuntoVenta> buscarPuntosVentaPorUsuario(Usuario usuario);
	
	/**
	 * This is the only method here that returns PuntoVentaVO objects instead of PuntoVenta
	 * entities.
	 */
	List<PuntoVentaVO> buscaPuntoVentaEmpresaSemECF(Empresa empresa);
	
	List<PuntoVenta> buscarPuntoVentaPtoVtaComissao(List<Empresa> empresas);
	
	/**
	 * This method takes no argument, so the logged-in user it depends on has to come from state
	 * outside this call.
	 */
	List<PuntoVenta> getPuntoVentaUsuarioLogeado();
	
	List<PuntoVenta> buscaPorInicioNome(String nome);

	List<PuntoVenta> obterTodasRutasRetornandoRutaIdIdAndNome();

}
