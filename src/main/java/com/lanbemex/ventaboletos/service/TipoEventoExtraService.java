/*
 * Service contract for TipoEventoExtra that does not extend GenericService and declares its own
 * read and write operations. The two String searches, obtenerTodos and obtenerID raise no checked
 * exceptions. suscribir and actualizacion declare ValidacionCampoException, and borrar declares
 * BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;

import java.util.List;

public interface TipoEventoExtraService {

	List<TipoEventoExtra> buscar(String cve);
	
	/**
	 * Takes the same String cve as buscar but is a separate operation, so callers choose between
	 * the two explicitly.
	 */
	List<TipoEventoExtra> buscarLike(String cve);

	List<TipoEventoExtra> obtenerTodos();

	TipoEventoExtra obtenerID(Integer id);

	/**
	 * Callers must handle ValidacionCampoException, which is declared for this method and for
	 * actualizacion.
	 */
	TipoEventoExtra suscribir(TipoEventoExtra tipoEventoExtra) throws ValidacionCampoException;

	TipoEventoExtra actualizacion(TipoEventoExtra tipoEventoExtra) throws ValidacionCampoException;

	/**
	 * The BusinessException declared here is distinct from the ValidacionCampoException of the
	 * write methods, so callers that delete need their own handler.
	 */
	void borrar(TipoEventoExtra tipoEventoExtra) throws BusinessException;

}
