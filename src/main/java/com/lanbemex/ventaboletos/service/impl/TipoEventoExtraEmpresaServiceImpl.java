/*
 * Spring service bean that manages TipoEventoExtraEmpresa records by handing each call to the
 * injected DAO. Write methods run inside Spring transactions. Before saving, suscribir and
 * actualizacion stamp the logged-in user's id, the current time and activo=true on the entity.
 * Reads and borrar pass their arguments through unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraEmpresa;
import com.lanbemex.ventaboletos.service.TipoEventoExtraEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoEventoExtraEmpresaService")
public class TipoEventoExtraEmpresaServiceImpl implements TipoEventoExtraEmpresaService {

		@Autowired
		private TipoEventoExtraEmpresaDAO tipoEventoExtraEmpresaDAO;

		@Override
		public List<TipoEventoExtraEmpresa> buscarPorTipoEventoExtra(TipoEventoExtra tipoeventoextra) {
			
			return tipoEventoExtraEmpresaDAO.buscarPorTipoEventoExtra(tipoeventoextra);
		}

		
		@Override
		@Transactional
		public TipoEventoExtraEmpresa suscribir(TipoEventoExtraEmpresa entidad) {
			// Stamping needs a logged-in user. If getUsuarioLogado returned null, this dereference
			// would throw NullPointerException before anything reaches the DAO.
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(true);
			
			return tipoEventoExtraEmpresaDAO.suscribir(entidad);
		}

		@Override
		public List<TipoEventoExtraEmpresa> obtenerTodos() {
			return tipoEventoExtraEmpresaDAO.obtenerTodos();
		}

		@Override
		public TipoEventoExtraEmpresa obtenerID(Integer id) {
			return tipoEventoExtraEmpresaDAO.obtenerID(id);
		}

		@Override
		@Transactional
		public TipoEventoExtraEmpresa actualizacion(TipoEventoExtraEmpresa entidad) {
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
			entidad.setFecmodif(Calendar.getInstance().getTime());
			// Forcing activo to true means an update also reactivates a record that was inactive.
			entidad.setActivo(true);
			
			return tipoEventoExtraEmpresaDAO.actualizacion(entidad);
			
		}

		@Override
		@Transactional
		public void borrar(TipoEventoExtraEmpresa entidad) {			
			// No audit fields are stamped here, unlike the two save paths; the entity goes to the
			// DAO as given.
			tipoEventoExtraEmpresaDAO.borrar(entidad);
		}

		
		
}
