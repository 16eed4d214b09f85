/*
 * Returns the value of the NOMBRE_AMBIENTE constant, read through the constanteDAO bean taken from
 * the application context. The read-only variant runs the same lookup under @ReadOnlyConnection.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.springframework.stereotype.Service;

@Service("ambienteService")
public class AmbienteService {

	public String getAmbienteReadWrite() {
		ConstanteDAO constanteDAO = (ConstanteDAO) AppContext
				.getApplicationContext().getBean("constanteDAO");
		Constante constante = constanteDAO
				.buscarPorNomeConstante("NOMBRE_AMBIENTE");

		return constante.getValorconstante();
	}

	@ReadOnlyConnection
	public String getAmbienteReadOnly() {
		return getAmbienteReadWrite();
	}
}
