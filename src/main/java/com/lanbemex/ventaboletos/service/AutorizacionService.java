/*
 * Extends GenericService for Autorizacion with Integer keys and adds a search by code and name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Autorizacion;

import java.util.List;

public interface AutorizacionService  extends GenericService<Autorizacion, Integer> {
    public List<Autorizacion> buscar(String codigo, String nome);
}
