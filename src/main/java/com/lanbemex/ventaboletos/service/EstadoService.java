/*
 * Declares standalone CRUD and searches for Estado, with separate insert and update methods and
 * deletion that may throw RegistroConDependenciaException. It also supplies configuration maps for
 * a stop or a point of sale on a boarding date.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface EstadoService {
	List<Estado> obtenerTodos();
	Estado		 obtenerID(Integer id);
    Estado 		 suscribir(Estado estado);
    Estado 		 actualizacion(Estado estado);
	void         borrar(Estado estado) throws RegistroConDependenciaException;
	List<Estado> buscar(String nombre, Pais pais);
	List<Estado> buscarNotInEmpresaImposto(Empresa empresa);
	List<Estado> buscarCveEstado(String cveEstado);
    /**
     * Both configuration methods return String-to-Integer maps for a boarding date; they differ
     * only in whether the id names a stop or a point of sale.
     */
    Map<String, Integer> getConfiguracoesFusoVeraoParada(Integer paradaId, Date dataEmbarque);
    Map<String, Integer> getConfiguracoesFusoVeraoPuntoventa(Integer pontoVentaId, Date dataEmbarque);
}
