/*
 * GenericDAO for CancelacionCargo with Integer keys; it adds nothing of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CancelacionCargo;

public interface CancelacionCargoDAO extends GenericDAO<CancelacionCargo, Integer> {

}
