/*
 * Reads and writes banks through the DAO. Writes record the logged-in user's id and the current
 * time. Save and update set activo TRUE, and borrar sets it FALSE and stores the bank as an
 * update, so the row is kept.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.BancoDAO;
import com.lanbemex.ventaboletos.entidad.Banco;
import com.lanbemex.ventaboletos.service.BancoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("bancoService")
public class BancoServiceImpl implements BancoService {

	@Autowired
	private BancoDAO bancoDAO;

	@Override
	public List<Banco> obtenerTodos() {
		return bancoDAO.obtenerTodos();
	}

	@Override
	public Banco obtenerID(Integer id) {
		return bancoDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public Banco suscribir(Banco entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return bancoDAO.suscribir(entidad);  	
	}

	@Override
	@Transactional
	public Banco actualizacion(Banco entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// Because activo is forced to TRUE, an update also revives a bank that borrar had
		// deactivated.
		return bancoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Banco entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Soft delete through the DAO's update, not a delete call.
		bancoDAO.actualizacion(entidad);
	}

	@Override
	public List<Banco> buscar(Banco banco) {
		// The DAO receives the given Banco as its search argument.
		return bancoDAO.buscar(banco);
	}

}
