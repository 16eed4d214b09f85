/*
 * Spring service for images that passes reads, a name lookup and a search to ImagemDAO, stamping
 * audit fields on writes. Creation and name lookup run with SUPPORTS propagation, so they join a
 * caller's transaction if there is one and otherwise run without one. Only creation tolerates a
 * missing logged-in user; update and delete read it directly.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ImagemDAO;
import com.lanbemex.ventaboletos.entidad.Imagem;
import com.lanbemex.ventaboletos.service.ImagemService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("imagemService")
public class ImagemServiceImpl implements ImagemService {

	@Autowired
	private ImagemDAO imagemDAO;
	
	@Override
	public List<Imagem> obtenerTodos() {
		return imagemDAO.obtenerTodos();
	}

	@Override
	public Imagem obtenerID(Integer id) {
		return imagemDAO.obtenerID(id);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Imagem suscribir(Imagem entidad) {
		// With no logged-in user the image is still saved, with a null usuarioId, so this can run
		// outside a user session.
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado() != null ? UsuarioLogado.getUsuarioLogado().getUsuarioId() : null));
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return imagemDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Imagem actualizacion(Imagem entidad) {
		// Unlike suscribir, this requires a logged-in user; the lookup result is used without a
		// null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return imagemDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Imagem entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		imagemDAO.actualizacion(entidad);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Imagem buscarPorNomeImagem(String nomeImagem) {
		return imagemDAO.buscarPorNomeImagem(nomeImagem);
	}

	@Override
	public List<Imagem> buscar(String nombimagem) {
		return imagemDAO.buscar(nombimagem);
	}
	
}
