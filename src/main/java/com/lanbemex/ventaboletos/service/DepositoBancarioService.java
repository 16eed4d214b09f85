/*
 * Adds nothing to GenericService beyond binding it to DepositoBancario with an Integer key.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DepositoBancario;

public interface DepositoBancarioService extends GenericService<DepositoBancario, Integer> {

}
