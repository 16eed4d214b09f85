/*
 * Provides audited persistence and a period lookup for DescontoComissao. Writes stamp the logged
 * user's id, the current time and the active flag, and borrar saves the entity as inactive through
 * an update. suscribirOrActualizacion chooses insert or update from the entity's id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DescontoComissaoDAO;
import com.lanbemex.ventaboletos.entidad.DescontoComissao;
import com.lanbemex.ventaboletos.service.DescontoComissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("descontoComissaoService")
public class DescontoComissaoServiceImpl implements DescontoComissaoService {

	@Autowired private DescontoComissaoDAO descontoComissaoDAO;

	@Override
	public List<DescontoComissao> obtenerTodos() {
		return descontoComissaoDAO.obtenerTodos();
	}
	
	@Override
	public DescontoComissao obtenerID(Long id) {
		return descontoComissaoDAO.obtenerID(id);
	}
	
	@Override
	public List<DescontoComissao> buscaDescontoComissaoPeriodo(Integer puntoVentaId, Integer empresaId, Date inicioPeriodo,
			Date fimPeriodo) {
		// The DAO receives empresaId first and puntoVentaId second, the reverse of this method's
		// parameter order. Keep that mapping when changing either signature.
		return descontoComissaoDAO.buscaDescontoComissao(empresaId, puntoVentaId, inicioPeriodo, fimPeriodo);
	}
	
	@Transactional
	@Override
	public DescontoComissao suscribir(DescontoComissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return descontoComissaoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public DescontoComissao actualizacion(DescontoComissao entidad) {
		// Reactivates the record on every update, including one previously removed through borrar.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return descontoComissaoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(DescontoComissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		descontoComissaoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public DescontoComissao suscribirOrActualizacion(DescontoComissao entidad) {
		// An entity that already has a descontocomissaoId goes to actualizacion, and one without
		// an id goes to suscribir. Both paths stamp the user and the time.
		return (entidad==null || entidad.getDescontocomissaoId()!=null)?
					this.actualizacion(entidad)
					:
					this.suscribir(entidad);
	}

}
