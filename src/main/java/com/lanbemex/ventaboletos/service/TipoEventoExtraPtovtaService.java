/*
 * Service contract for TipoEventoExtraPtoVta that inherits GenericService with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtraPtoVta;

public interface TipoEventoExtraPtovtaService extends GenericService<TipoEventoExtraPtoVta, Integer>{

}
