/*
 * Persists PacoteTarifa rows through PacoteTarifaDAO. Each row ties a Pacote to a TipoTarifaPacote
 * with an amount, a Categoria and an indvendaweb flag. Each write records the logged-in user's id
 * and the current time. Inserts and updates set activo TRUE, while borrar sets it FALSE and
 * updates, so rows are deactivated rather than removed. vincularPacoteTarifa builds or overwrites
 * a fare link and routes it to insert or update, and PacoteServiceImpl reads buscaTarifasPacote to
 * detect fare types already linked.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PacoteTarifaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteTarifa;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.service.PacoteTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pacoteTarifaService")
public class PacoteTarifaServiceImpl implements PacoteTarifaService {

	@Autowired
	private PacoteTarifaDAO pacoteTarifaDAO;

	@Override
	public List<PacoteTarifa> obtenerTodos() {
		return pacoteTarifaDAO.obtenerTodos();
	}

	@Override
	public PacoteTarifa obtenerID(Integer id) {
		return pacoteTarifaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PacoteTarifa suscribir(PacoteTarifa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pacoteTarifaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PacoteTarifa actualizacion(PacoteTarifa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pacoteTarifaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PacoteTarifa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pacoteTarifaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional(readOnly = false)
	public PacoteTarifa vincularPacoteTarifa(PacoteTarifa pacoteTarifa, Pacote pacote,
			TipoTarifaPacote tipoTarifaPacote, BigDecimal tarifa, Boolean indvendaweb, Categoria categoria) {
		if (pacoteTarifa == null) {
			pacoteTarifa = new PacoteTarifa();
		}

		// Each of the five link fields is set from its argument, so the caller passes the full
		// desired state of the link rather than only the values that changed.
		pacoteTarifa.setIndvendaweb(indvendaweb);
		pacoteTarifa.setTarifa(tarifa);
		pacoteTarifa.setTipoTarifaPacote(tipoTarifaPacote);
		pacoteTarifa.setPacote(pacote);
		pacoteTarifa.setCategoria(categoria);

		// A missing pacotetarifaId marks a link not yet saved. For example, a null pacoteTarifa
		// becomes a fresh object with no id and goes to suscribir, while one carrying id 7 goes to
		// actualizacion. Both paths stamp the user, the time and activo TRUE.
		if (pacoteTarifa.getPacotetarifaId() == null) {
			return suscribir(pacoteTarifa);
		} else {
			return actualizacion(pacoteTarifa);
		}
	}

	@Override
	public PacoteTarifa buscaPacoteTarifa(Pacote pacote, TipoTarifaPacote tipoTarifaPacote) {
		return pacoteTarifaDAO.buscaPacoteTarifa(pacote, tipoTarifaPacote);
	}

	@Override
	public List<PacoteTarifa> buscaTarifasPacote(Pacote pacote) {
		return pacoteTarifaDAO.buscaTarifasPacote(pacote);
	}

}
