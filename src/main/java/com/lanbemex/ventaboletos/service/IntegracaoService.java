/*
 * Declares one call that takes a date range, an Empresa and a list of rutas and returns a File.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface IntegracaoService {

	public File importacaoQdmpDer(Date inicio, Date fim, Empresa empresa, List<Ruta> lslinhas);
}
