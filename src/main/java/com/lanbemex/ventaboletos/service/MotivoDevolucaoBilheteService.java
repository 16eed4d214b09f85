/*
 * Ticket-return reason service keyed by Integer, repeating four cancellation-reason calls: search
 * by name and description, type listing, id-array lookup and a boolean check.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;

import java.util.List;

public interface MotivoDevolucaoBilheteService extends GenericService<MotivoDevolucaoBilhete, Integer>{
	
	List<MotivoDevolucaoBilhete> buscar(String nombre, String descricao);

	List<MotivoDevolucaoBilhete> obtenerTodosTipoMotivoB();
	
    List<MotivoDevolucaoBilhete> obtenerTodosEspecificos(Integer[] ids);
    
    boolean validaMotivoDevolucaoBilheteConstante(MotivoDevolucaoBilhete motivoDevolucaoBilhete);
}
