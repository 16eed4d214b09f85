/*
 * Adds a permission check for a user and route to GenericService operations.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;

public interface  PerfilFuncionService extends GenericService<PerfilFuncion, Integer>{

   /**
    * The user is identified by Integer id and the route by a description string; the answer is a
    * primitive boolean, so it is never null.
    */
   public   boolean usuarioPossuiPermissaoFuncionalidade( Integer usuarioId, String descRuta);

}
