/*
 * Ticket discount package service keyed by Long, adding a listing filtered by an Integer package
 * code.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PacoteDescontoBilhete;

import java.util.List;

public interface PacoteDescontoBilheteService extends GenericService<PacoteDescontoBilhete, Long>{

	
	   public List<PacoteDescontoBilhete> obtenerTodos(Integer cvePacote);
}
