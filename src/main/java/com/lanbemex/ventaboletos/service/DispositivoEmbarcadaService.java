/*
 * Declares the contract for DispositivoEmbarcada outside GenericService. It covers listing,
 * several save variants, and lookups by identifier, IMEI, id, and company with point of sale. It
 * also returns the synced versions as a list of Strings.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.DispositivoEmbarcadaJaCadastradoException;

import java.util.List;

public interface DispositivoEmbarcadaService {

	List<DispositivoEmbarcada> obtenerTodos();	
	/**
	 * suscribirActualizar and suscribir declare DispositivoEmbarcadaJaCadastradoException, while
	 * actualizacion and suscribirActualizacion do not. Only the first two force callers to handle
	 * it.
	 */
	DispositivoEmbarcada suscribirActualizar(DispositivoEmbarcada dispositivoEmbarcada) throws DispositivoEmbarcadaJaCadastradoException;
	DispositivoEmbarcada buscarVersaoUltimaSinc(String identificador);
	DispositivoEmbarcada buscarImeiDuplicado(String imei);
	DispositivoEmbarcada suscribir(DispositivoEmbarcada dispositivoEmbarcada) throws DispositivoEmbarcadaJaCadastradoException;
	public DispositivoEmbarcada actualizacion(DispositivoEmbarcada dispositivoEmbarcada);	
	DispositivoEmbarcada suscribirActualizacion(DispositivoEmbarcada dispositivoEmbarcada);
	/**
	 * Looks up by id, yet takes a whole DispositivoEmbarcada instead of a bare key.
	 */
	public DispositivoEmbarcada buscarDispositivoPorId( DispositivoEmbarcada dispositivoEmbarcada );
	
	public List<DispositivoEmbarcada> buscarPorEmpresaPuntoVenta(Empresa empresa, PuntoVenta PuntoVenta);
	/**
	 * Método para buscar todas as versões do dispositivos ja sincronizados no Banco de dados.
	 * 
	 * @return List<String>
	 */
	public List<String> buscarAllVersaoUltimaSinc();
}
