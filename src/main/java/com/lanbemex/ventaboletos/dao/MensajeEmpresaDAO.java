package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeEmpresa;

import java.util.List;

/**
 * DAO for the links between a message and a Empresa (MensajeEmpresa).
 */
public interface MensajeEmpresaDAO extends GenericDAO<MensajeEmpresa, Integer> {

	/**
	 * Active links of the message.
	 */
	List<MensajeEmpresa> obtenerPorMensaje(Mensaje mensaje);

}
