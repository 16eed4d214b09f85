/*
 * Service contract for TipoCambioCtrl that inherits GenericService with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;

public interface TipoCambioCtrlService extends GenericService<TipoCambioCtrl, Integer>{

}
