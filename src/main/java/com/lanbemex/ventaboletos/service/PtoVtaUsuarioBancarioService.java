/*
 * Adds physical deletion of PtoVtaUsuarioBancario entities to GenericService operations.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;

public interface PtoVtaUsuarioBancarioService extends GenericService<PtoVtaUsuarioBancario, Integer> {

    public void borrarFisico(PtoVtaUsuarioBancario entity);

}
