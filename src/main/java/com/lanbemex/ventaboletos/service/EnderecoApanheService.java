/*
 * Extends the generic service for EnderecoApanhe, keyed by Long ids, with a search by package date
 * and name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;

import java.util.Date;
import java.util.List;

public interface EnderecoApanheService extends GenericService<EnderecoApanhe, Long> {
    List<EnderecoApanhe> buscar(Date datapacote, String nome);
}
