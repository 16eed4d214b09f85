/*
 * Data-access contract for PtoVtaUsuarioBancario entities with Integer keys, adding a borrarFisico
 * operation that returns nothing.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;

public interface PtoVtaUsuarioBancarioDAO extends
		GenericDAO<PtoVtaUsuarioBancario, Integer>  {

	public void borrarFisico(PtoVtaUsuarioBancario exemplo);

}
