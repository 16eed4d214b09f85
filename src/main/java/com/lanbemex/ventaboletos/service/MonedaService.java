/*
 * Currency service keyed by Integer; beyond a name search, it offers two full listings, one
 * filtered and one ordered by id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Moneda;

import java.util.List;

/**
 * The Interface MonedaService.
 *
 */
public interface MonedaService extends GenericService<Moneda, Integer> {
    List<Moneda> buscar(String nombre);
    List<Moneda> obterTodosExcetoReais();
    List<Moneda> obtenerTodosSortedByID();
}
