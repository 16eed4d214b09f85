/*
 * Service for CategoriaTipoPtoVta records. Reads and the lookup by TipoPuntoVenta go straight to
 * CategoriaTipoPtoVtaDAO, while transactional writes stamp the logged-in user id, current time and
 * active flag before saving. There are two ways to remove a record. borrar marks it inactive and
 * saves it through the DAO's update. borrarFisico hands it to the DAO's physical delete unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.CategoriaTipoPtoVtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaTipoPtoVtaService")
public class CategoriaTipoPtoVtaServiceImpl implements CategoriaTipoPtoVtaService {

	/**
	 * The only dependency, so no audit entry is written for any operation in this class.
	 */
	@Autowired
	private CategoriaTipoPtoVtaDAO categoriaTipoPtoVtaDAO;
	
	/**
	 * Obtener todos os registros de CategoriaTipoPtoVta.
	 * @return Lista de CategoriaTipoPtoVta.
	 */
	@Override
	public List<CategoriaTipoPtoVta> obtenerTodos() {
		return categoriaTipoPtoVtaDAO.obtenerTodos();
	}

	/**
	 * Obtener el registro de CategoriaTipoPtoVta por ID.
	 * @param id ID de CategoriaTipoPtoVta.
	 * @return CategoriaTipoPtoVta.
	 */
	@Override
	public CategoriaTipoPtoVta obtenerID(Integer id) {
		return categoriaTipoPtoVtaDAO.obtenerID(id);
	}

	/**
	 * Alta de CategoriaTipoPtoVta.
	 * @param entidad CategoriaTipoPtoVta.
	 * @return CategoriaTipoPtoVta.
	 */
	@Override
	@Transactional
	public CategoriaTipoPtoVta suscribir(CategoriaTipoPtoVta entidad) {
		// Each write needs a logged-in user available from UsuarioLogado, since its id is read
		// directly here.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// New records always start active, whatever value the caller set.
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaTipoPtoVtaDAO.suscribir(entidad);
	}

	/**
	 * Modificacion de CategoriaTipoPtoVta.
	 * @param entidad CategoriaTipoPtoVta.
	 * @return CategoriaTipoPtoVta.
	 */
	@Override
	@Transactional
	public CategoriaTipoPtoVta actualizacion(CategoriaTipoPtoVta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forces activo to TRUE, so updating a record previously removed with borrar makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaTipoPtoVtaDAO.actualizacion(entidad);
	}

	/**
	 * Borrado de CategoriaTipoPtoVta.
	 * @param entidad CategoriaTipoPtoVta.
	 */
	@Override
	@Transactional
	public void borrar(CategoriaTipoPtoVta entidad) {
		// Baja logica
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Saved through the update call, so the row stays and is only flagged inactive.
		categoriaTipoPtoVtaDAO.actualizacion(entidad);
	}

	@Override
	public List<CategoriaTipoPtoVta> buscarPorPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
		// Returns the records linked to the given point-of-sale type, as the DAO returns them.
		return categoriaTipoPtoVtaDAO.buscarPorPuntoVenta(tipoPuntoVenta);
	}
	
	@Override
	public void borrarFisico(CategoriaTipoPtoVta cd) {
		// Sets no user, date or activo; the record goes to the DAO's physical delete exactly as
		// the caller passed it.
		categoriaTipoPtoVtaDAO.borrarFisico(cd);

	}
}
