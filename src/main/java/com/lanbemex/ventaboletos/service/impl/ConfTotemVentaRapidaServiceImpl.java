/*
 * Service for quick-sale totem configuration records. Reads and origin/destination lookups go
 * straight to the DAO. Each write first sets the active flag, the logged-in user's id and the
 * current time, then hands the entity to the DAO. Deletion is therefore a soft delete: the record
 * is updated with activo false rather than removed. apagarPorOrigem applies that same soft delete
 * to every configuration found for one origin stop.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfTotemVentaRapidaDAO;
import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConfTotemVentaRapidaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("confTotemVentaRapidaService")
public class ConfTotemVentaRapidaServiceImpl implements ConfTotemVentaRapidaService {

	@Autowired
	private ConfTotemVentaRapidaDAO confTotemVentaRapidaDAO;
	
	@Override
	public List<ConfTotemVentaRapida> obtenerTodos() {
		return confTotemVentaRapidaDAO.obtenerTodos();
	}

	@Override
	public ConfTotemVentaRapida obtenerID(Integer id) {
		return confTotemVentaRapidaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConfTotemVentaRapida suscribir(ConfTotemVentaRapida entidad) {
		
		// Inserts and updates both force activo to true, so saving a record that was deactivated
		// makes it active again.
		entidad.setActivo(true);
		// The user id is read directly from the session user, so a logged-in user is a
		// precondition for every write here.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		
		return confTotemVentaRapidaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConfTotemVentaRapida actualizacion(ConfTotemVentaRapida entidad) {
		
		entidad.setActivo(true);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		
		return confTotemVentaRapidaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConfTotemVentaRapida entidad) {
		
		// Soft delete: the row stays and is rewritten through actualizacion with activo false and
		// fresh audit fields.
		entidad.setActivo(false);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		confTotemVentaRapidaDAO.actualizacion(entidad);

	}

	@Override
	public ConfTotemVentaRapida buscarOrigemDestino(Parada origem, Parada destino) {
		
		return confTotemVentaRapidaDAO.buscarOrigemDestino(origem, destino);
	}

	@Override
	public List<ConfTotemVentaRapida> buscarOrigem(Parada origem) {
		
		return confTotemVentaRapidaDAO.buscarOrigem(origem);
	}

	@Override
	@Transactional
	public void apagarPorOrigem(Parada paradaOrigem) {
		
		// Uses the same DAO lookup as buscarOrigem, and an empty list changes nothing. Each match
		// is updated on its own inside one transaction, so under Spring's default rules an
		// unchecked exception part way through rolls back the whole batch.
		List<ConfTotemVentaRapida> configs = confTotemVentaRapidaDAO.buscarOrigem(paradaOrigem);
		for (ConfTotemVentaRapida confTotemVentaRapida : configs) {
			
			confTotemVentaRapida.setActivo(false);
			confTotemVentaRapida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			confTotemVentaRapida.setFecmodif(Calendar.getInstance().getTime());
			confTotemVentaRapidaDAO.actualizacion(confTotemVentaRapida);
			
		}
		
	}

}
