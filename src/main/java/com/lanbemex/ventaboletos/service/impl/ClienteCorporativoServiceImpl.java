/*
 * Keeps corporate clients through ClienteCorporativoDAO, with one method for both create and
 * update. suscribirActualizar decides which by whether the entity already has an id. borrar
 * deactivates and updates instead of removing. temMovimentacao reports whether a client has linked
 * vouchers, express records or contracts.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClienteCorporativoDAO;
import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("clienteCorpService")
public class ClienteCorporativoServiceImpl implements ClienteCorporativoService {

	@Autowired
	private ClienteCorporativoDAO clienteCorpDAO;

	@Override
	public List<ClienteCorporativo> obtenerTodos() {
		return clienteCorpDAO.obtenerTodos();
	}

	@Override
	public ClienteCorporativo obtenerID(Long id) {
		return clienteCorpDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ClienteCorporativo suscribirActualizar(ClienteCorporativo entidad) {
		// The user, time and active stamps are applied before the branch, so inserts and updates
		// get the same values.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		// A null id means a new client, which goes to suscribir; any id, such as 42, goes to
		// actualizacion.
		if (entidad.getClienteCorporativoId() == null) {
			return clienteCorpDAO.suscribir(entidad);
		} else {
			return clienteCorpDAO.actualizacion(entidad);
		}
	}

	@Override
	@Transactional
	public void borrar(ClienteCorporativo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		clienteCorpDAO.actualizacion(entidad);
	}

	@Override
	public boolean existe(Integer empresa, Long identificacao, Long clientecorporativoId) {
		return clienteCorpDAO.existe(empresa, identificacao, clientecorporativoId);
	}

	@Override
	public List<ClienteCorporativo> buscaLike(String strClienteCorporativo, Integer empresaId) {
		return clienteCorpDAO.buscaLike(strClienteCorporativo, empresaId);
	}

	@Override
	public boolean temMovimentacao(Long id) {
		// A null id returns false without a DAO call; otherwise the checks run voucher, express,
		// then contract, and the first that returns true skips the rest.
		return (id != null) && (clienteCorpDAO.temVoucher(id) || clienteCorpDAO.temExpresso(id) || clienteCorpDAO.temContrato(id));
	}

}
