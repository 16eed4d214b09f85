/*
 * Stores key/value configuration entries per system and loads them in bulk from a Properties
 * object. carregarArquivoProperties looks up each key for the given system and either skips or
 * overwrites an existing entry, depending on substituirExistente. It builds missing entries with
 * order 0 and a type chosen by system. Each entry then goes to insert or update according to
 * whether it already has an id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CustomDAO;
import com.lanbemex.ventaboletos.entidad.Custom;
import com.lanbemex.ventaboletos.enums.CustomTipo;
import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.service.CustomService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("customService")
public class CustomServiceImpl implements CustomService {

	@Autowired
	private CustomDAO customDAO;
	
	@Override
	public List<Custom> obtenerTodos() {
		return customDAO.obtenerTodos();
	}

	@Override
	public Custom obtenerID(Integer id) {
		return customDAO.obtenerID(id);
	}

	/**
	 * SUPPORTS joins a caller's transaction when one exists and otherwise runs without one. The
	 * user id is left null when no user is logged, so inserts also work without a session.
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public Custom suscribir(Custom entidad) {
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()!=null)?UsuarioLogado.getUsuarioLogado().getUsuarioId():null);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return customDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public Custom actualizacion(Custom entidad) {
		// Unlike suscribir, this method and borrar expect a logged user.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return customDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(Custom entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		customDAO.actualizacion(entidad);
	}

	/**
	 * A read-only lookup by key alone, whereas the bulk loader searches by system value and key.
	 */
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	@Override
	public Custom buscar(String chave) {
		return customDAO.buscar(chave);
	}

	@Transactional
	@Override
	public void carregarArquivoProperties(SistemaEnum sistema, Properties arquivo,
			boolean substituirExistente) {
		// A null Properties argument makes the whole call a no-op.
		if (arquivo!=null) {
			for(Iterator<Map.Entry<Object, Object>> it = arquivo.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Object, Object> config = it.next();
				Custom custom = customDAO.buscar(sistema.getValor(), config.getKey().toString());
				// Example: a key already stored with substituirExistente false is left untouched;
				// with true, only its valor is replaced and the entry is saved as an update.
				if ((custom!=null) && (!substituirExistente)) {
					continue;
				}
				if (custom==null) {
					custom = new Custom();
					custom.setSistema(sistema.getValor());
					custom.setOrdem(0);
					custom.setChave(config.getKey().toString());
					// Systems other than the server and client variants leave tipo unset.
					if (sistema.equals(SistemaEnum.VENDA_SERVIDOR)) {
						custom.setTipo(CustomTipo.TIPO_SERVIDOR.getValor());
					}else if (sistema.equals(SistemaEnum.VENDA_CLIENTE)) {
						custom.setTipo(CustomTipo.TIPO_CLIENTE.getValor());
					}
				}
				custom.setValor(config.getValue().toString());
				this.suscribirOrActualizacion(custom);
			}
		}
		
	}
	
	@Transactional
	private Custom suscribirOrActualizacion(Custom custom) {
		// A null customId marks an entry built in the branch above, so it is inserted; an entry
		// found by the lookup is updated.
		if (custom.getCustomId() == null){
			return this.suscribir(custom);
		}else {
			return this.actualizacion(custom);
		}
		
	}

}
