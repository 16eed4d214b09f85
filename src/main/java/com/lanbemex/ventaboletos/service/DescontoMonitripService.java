/*
 * Extends GenericService keyed by Integer. buscar takes a code plus a distrito and returns one
 * record, while buscarPorDis returns a list for a distrito alone.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DescontoMonitrip;

import java.util.List;

public interface DescontoMonitripService extends GenericService<DescontoMonitrip, Integer>{
	
	public DescontoMonitrip buscar( String codigo , String distrito);

	public List<DescontoMonitrip> buscarPorDis( String distrito );
}
