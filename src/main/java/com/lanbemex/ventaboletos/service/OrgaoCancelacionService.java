/*
 * Cancellation settings per granting body: a body-scoped search, full listing, lookup by Integer
 * id, delete, and a save-or-update that returns an entity.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

public interface OrgaoCancelacionService {

	List<OrgaoCancelacion> buscarPorOrgao(OrgaoConcedente orgaoConcedente);

	List<OrgaoCancelacion> obtenerTodos();
	
	OrgaoCancelacion obtenerID(Integer obj);

	void borrar(OrgaoCancelacion entidad);

	OrgaoCancelacion suscribirActualizacion(OrgaoCancelacion entidad);
}
