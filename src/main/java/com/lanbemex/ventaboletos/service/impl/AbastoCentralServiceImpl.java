/*
 * Spring service registered as abastoCentralService that forwards AbastoCentral reads and
 * Aidf-based queries to AbastoCentralDAO. A private helper stamps the logged-in user, current time
 * and active flag on each entity before suscribir, actualizacion and borrar reach the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AbastoCentralDAO;
import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.service.AbastoCentralService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("abastoCentralService")
public class AbastoCentralServiceImpl implements AbastoCentralService {
	
	@Autowired
	private AbastoCentralDAO abastoCentralDAO;

	@Override
	public List<AbastoCentral> obtenerTodos() {
		return this.abastoCentralDAO.obtenerTodos();
	}

	@Override
	public AbastoCentral obtenerID(Long id) {
		return this.abastoCentralDAO.obtenerID(id);
	}

	@Override
	public AbastoCentral suscribir(AbastoCentral entidad) {
		this.setUsuarioFecmodifActivo(entidad);
		return this.abastoCentralDAO.suscribir(entidad);
	}

	@Override
	public AbastoCentral actualizacion(AbastoCentral entidad) {
		this.setUsuarioFecmodifActivo(entidad);
		return this.abastoCentralDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(AbastoCentral entidad) {
		this.setUsuarioFecmodifActivo(entidad);
		// The helper just set the flag to true, so it must be cleared after that call. Unlike the
		// other writes, this one goes to the DAO's borrar, not actualizacion.
		entidad.setActivo(Boolean.FALSE);
		this.abastoCentralDAO.borrar(entidad);

	}

	private void setUsuarioFecmodifActivo(AbastoCentral entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
	}

	@Override
	public List<AbastoCentral> buscaBilhetesPorAidf(Aidf aidf) {
		List<AbastoCentral> bilhetes = this.abastoCentralDAO.buscaBilhetesPorAidf(aidf);
		return bilhetes;
	}

	@Override
	public void borrarLosQueTienenAIDF(Aidf aidf) {
		// Passes the Aidf straight to the DAO, which handles every AbastoCentral linked to it in
		// one call.
		this.abastoCentralDAO.borrarLosQueTienenAIDF(aidf);
	}
	
	

}
