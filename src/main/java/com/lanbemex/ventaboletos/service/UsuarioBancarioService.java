/*
 * Service contract for UsuarioBancario that inherits GenericService with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.UsuarioBancario;

public interface UsuarioBancarioService extends GenericService<UsuarioBancario, Integer> {

}
