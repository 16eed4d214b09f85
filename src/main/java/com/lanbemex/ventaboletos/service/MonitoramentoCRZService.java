/*
 * CRZ monitoring service keyed by Integer, adding one lookup of breaks for a given date that
 * returns a list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;

import java.util.Date;
import java.util.List;

/**
 * The Interface MonitoramentoCRZService.
 */
public interface MonitoramentoCRZService extends GenericService<MonitoramentoCRZ, Integer>  {

	
List<MonitoramentoCRZ> buscaQuebraCRZ(Date fecha);
	
	
}
