/*
 * Cancellation-reason service for package sales, keyed by Integer, with search by name and
 * description, full and id-array listings, and a boolean check on one reason.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;

import java.util.List;

public interface MotivoCancelVendaPacoteService extends GenericService<MotivoCancelVendaPacote, Integer>{
    List<MotivoCancelVendaPacote> buscar(String nome, String descricao);
    
    List<MotivoCancelVendaPacote> obtenerTodosTipoMotivoCancel();
    
    public List<MotivoCancelVendaPacote> obtenerTodosEspecificos(Integer[] ids);

	boolean validaMotivoCancelVendaPacoteConstante(MotivoCancelVendaPacote motivos);
}
