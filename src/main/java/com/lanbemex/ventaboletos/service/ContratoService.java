/*
 * Declares the ContratoCorporativo operations without GenericService: list all, fetch by Long id,
 * suscribirActualizar throwing BusinessException, delete, search by name, an existence check, and
 * saving a list of DescontoContrato.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.DescontoContrato;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface ContratoService {
	
	public List<ContratoCorporativo> obtenerTodos();
	
	public ContratoCorporativo obtenerID(Long id);
	
	public ContratoCorporativo suscribirActualizar(ContratoCorporativo email) throws BusinessException;
	
	public void borrar(ContratoCorporativo contratoCorporatovo);
	
	public List<ContratoCorporativo> buscaLike(String nombre);
	
	public boolean existe(ContratoCorporativo contrato);
	
	public void gravarDescontosContrato(List<DescontoContrato> descontos);

}
