/*
 * Spring service bean for TipoInformativoComissao records, built on one DAO. suscribir and
 * actualizacion stamp the logged-in user, the current time and activo=true, then delegate inside a
 * transaction. borrar deletes logically: it applies the same stamps with activo=false and saves
 * through the DAO's actualizacion instead of calling a DAO delete.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoInformativoComissaoDAO;
import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;
import com.lanbemex.ventaboletos.service.TipoInformativoComissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoInformativoComissaoService")
public class TipoInformativoComissaoServiceImpl implements TipoInformativoComissaoService {

	@Autowired
	private TipoInformativoComissaoDAO tipoInformativoComissaoDAO;

	@Override
	public List<TipoInformativoComissao> obtenerTodos() {
		return tipoInformativoComissaoDAO.obtenerTodos();
	}

	@Override
	public TipoInformativoComissao obtenerID(Integer id) {
		return tipoInformativoComissaoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoInformativoComissao suscribir(TipoInformativoComissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return tipoInformativoComissaoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoInformativoComissao actualizacion(TipoInformativoComissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return tipoInformativoComissaoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoInformativoComissao entidad) {
		
		// The user and time of the deactivation are recorded before the flag flip. All three
		// values go out in the single actualizacion call below.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		
		tipoInformativoComissaoDAO.actualizacion(entidad);
		
	}

	@Override
	public Boolean existeTipoInformativo(TipoInformativoComissao tipo) {
		// Returns the DAO's Boolean unchanged; the rule for what counts as an existing type lives
		// in the DAO.
		return tipoInformativoComissaoDAO.existeTipoInformativo(tipo);
	}

}
