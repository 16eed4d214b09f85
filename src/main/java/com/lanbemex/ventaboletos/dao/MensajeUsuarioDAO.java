package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeUsuario;

import java.util.List;

/**
 * DAO for the links between a message and a Usuario (MensajeUsuario).
 */
public interface MensajeUsuarioDAO extends GenericDAO<MensajeUsuario, Integer> {

	/**
	 * Active links of the message.
	 */
	List<MensajeUsuario> obtenerPorMensaje(Mensaje mensaje);

}
