/*
 * Declares a standalone MensagemRecusa service with list, id lookup and delete calls. It also has
 * a combined save-or-update that may throw BusinessException and a Boolean check per categoria id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MensagemRecusa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface MensagemRecusaService {

	List<MensagemRecusa> obtenerTodos();

	MensagemRecusa obtenerID(Integer id);

	void borrar(MensagemRecusa mensajeRecusa);

	MensagemRecusa suscribirActualizar(MensagemRecusa mensajeRecusa) throws BusinessException;
	
	
	public Boolean existeCategoriaPadraoAPI(Integer categoriaId);
}
