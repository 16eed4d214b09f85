/*
 * Stamps exclusive-seat records (AsientoExclusivo) with the acting user, the current time and an
 * active flag before handing them to AsientoExclusivoDAO, and passes reads straight through.
 * Writes run under Spring transactions. borrar does not remove the row but saves it through
 * actualizacion with activo set to false. Of the write methods, only suscribir tolerates a missing
 * logged-in user.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AsientoExclusivoDAO;
import com.lanbemex.ventaboletos.entidad.AsientoExclusivo;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.service.AsientoExclusivoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("asientoExclusivoService")
public class AsientoExclusivoServiceImpl implements AsientoExclusivoService {

	@Autowired
	private AsientoExclusivoDAO asientoExclusivoDAO;

	@Override
	public List<AsientoExclusivo> obtenerTodos() {
		return asientoExclusivoDAO.obtenerTodos();
	}

	@Override
	public AsientoExclusivo obtenerID(Integer id) {
		return asientoExclusivoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public AsientoExclusivo suscribir(AsientoExclusivo entidad) {
		// Fallback user id used when no session user exists, so an insert still gets a usuarioId;
		// for example, a call made with no login stores 1.
		Integer usuarioId = 1;
		if (UsuarioLogado.getUsuarioLogado() != null) {
			usuarioId = (UsuarioLogado.getUsuarioLogado()).getUsuarioId();
		}
		entidad.setUsuarioId(usuarioId);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return asientoExclusivoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public AsientoExclusivo actualizacion(AsientoExclusivo entidad) {
		// Unlike suscribir, this dereferences the logged-in user directly, so calling it with no
		// user set throws NullPointerException before the DAO is reached.
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return asientoExclusivoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AsientoExclusivo entidad) {
		// Soft delete: the entity stays in the table with activo false, which is why the DAO
		// update path is used here instead of a removal.
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		asientoExclusivoDAO.actualizacion(entidad);
	}

	@Override
	public void borrarByCorrida(Corrida corrida) {
		asientoExclusivoDAO.borrarByCorrida(corrida);
	}
}
