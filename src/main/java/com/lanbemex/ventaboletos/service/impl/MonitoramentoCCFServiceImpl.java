/*
 * Service for monitoring records that passes reads straight to the DAO and stamps each write with
 * the logged-in user, the current time and an active flag before delegating. openConnection takes
 * a connection from the DataSource, keeps it in a shared field and hands it to the DAO;
 * closeConnection later closes that same field, so open must come first. Deletion keeps the record
 * and only marks it inactive through an update. gravarListaCCFQuebrados feeds a
 * printer-to-starting-CCF map through buscaQuebraCCF and inserts every record found.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MonitoramentoCCFDAO;
import com.lanbemex.ventaboletos.entidad.MonitoramentoCCF;
import com.lanbemex.ventaboletos.service.MonitoramentoCCFService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("monitoramentoCCFService")
public class MonitoramentoCCFServiceImpl implements MonitoramentoCCFService {

	private static final Logger log = LogManager.getLogger(MonitoramentoCCFServiceImpl.class);

	@Autowired
	private MonitoramentoCCFDAO monitoramentoCCFDAO;

	@Autowired
	private DataSource dataSource;

	/**
	 * Written by openConnection and read by closeConnection, so the connection is kept between the
	 * two calls.
	 */
	private Connection con;

	@Override
	public List<MonitoramentoCCF> obtenerTodos() {
		return monitoramentoCCFDAO.obtenerTodos();
	}

	@Override
	public MonitoramentoCCF obtenerID(Integer id) {
		return monitoramentoCCFDAO.obtenerID(id);
	}

	@Override
	public void openConnection() {
		try {

			// On SQLException the error is logged and rethrown, so the caller does not proceed
			// without a new connection.
			con = dataSource.getConnection();
			// The DAO gets the same connection the field keeps, so closeConnection ends the
			// connection the DAO was using.
			monitoramentoCCFDAO.setConnection(con);
			log.debug("Abrindo conexão...");

		} catch (SQLException e) {
			log.error("", e);
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void closeConnection() {
		try {
			con.close();
			log.debug("Conexão fechada!");
		} catch (SQLException e) {
			log.error("", e);
		} finally {
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {
					log.error("", e);
				}
			}
		}
	}

	@Override
	@Transactional
	public MonitoramentoCCF suscribir(MonitoramentoCCF entidad) {
		// The same three stamps appear in all three write methods; only activo differs, being TRUE
		// here and in actualizacion.
		entidad.setUsuarioModif(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return monitoramentoCCFDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public MonitoramentoCCF actualizacion(MonitoramentoCCF entidad) {
		entidad.setUsuarioModif(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return monitoramentoCCFDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MonitoramentoCCF entidad) {
		entidad.setUsuarioModif(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the row stays and is updated with activo FALSE instead of being removed.
		entidad.setActivo(Boolean.FALSE);
		monitoramentoCCFDAO.actualizacion(entidad);
	}

	@Override
	public List<MonitoramentoCCF> buscaQuebraCCF(String numserie20, Date data, Integer ccfInicial) {
		return monitoramentoCCFDAO.buscaQuebraCCF(numserie20, data, ccfInicial);
	}

	@Override
	public void gravarListaCCFQuebrados(Map<String, Integer> impressoras, Date data) {
		try {
			for (Map.Entry<String, Integer> imp : impressoras.entrySet()) {
				// Each map key is a printer serial and its value the starting CCF for the search.
				// Found records go straight to the DAO insert, skipping the user, date and activo
				// stamps that suscribir in this class adds.
				for (MonitoramentoCCF m : buscaQuebraCCF(imp.getKey(), data, imp.getValue())) {
					monitoramentoCCFDAO.suscribir(m);
				}
			}
		} catch (Exception e) {
			// Any failure ends the loop over the remaining printers and is only logged, so the
			// caller gets no exception.
			log.error("", e);
		}
	}

	@Override
	public Map<String, Integer> obterImpressorasComCCFInicial(Date data) {
		return monitoramentoCCFDAO.obterImpressorasComCCFInicial(data);
	}
}
