/*
 * Soft-deletes and looks up records of localities removed from route connections, keyed by stop
 * and connection configuration id. Lookups build Hibernate Criteria that always filter to active
 * rows. The two removal-by-stop methods find active rows and hand them to borrar, which stamps the
 * logged-in user and current time, clears the active flag and updates the row instead of deleting
 * it. Every method except removerTodosPorConexionrutaconfId catches exceptions, logs them and
 * returns null or nothing. That method instead runs a native SQL delete and lets failures reach
 * the caller.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionRutaLocalidadeRemovidaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaLocalidadeRemovida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("conexionRutaLocalidadeRemovidaDAO")
public class ConexionRutaLocalidadeRemovidaHibernateDAO extends GenericHibernateDAO<ConexionRutaLocalidadeRemovida, Integer> implements ConexionRutaLocalidadeRemovidaDAO {

	private static Logger log = LogManager.getLogger(ConexionRutaLocalidadeRemovidaHibernateDAO.class);

	/**
	 * Constructor injection of the "sessionFactory" bean; setSessionFactory has to run before
	 * makeCriteria or getSession can be used by any method here.
	 */
	@Autowired
	public ConexionRutaLocalidadeRemovidaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public void removerPorParada(Parada parada) {
		try {
			Criteria c = makeCriteria();
			// The stop id is passed as a Long; a null stop or stop id throws here and is only
			// logged by the catch below.
			c.add(Restrictions.eq("paradaId", parada.getParadaId().longValue()));
			c.add(Restrictions.eq("activo", true));
			// Every active row that matches the stop is deactivated; errors are swallowed by the
			// catch, so the caller sees no failure.
			List<ConexionRutaLocalidadeRemovida> conexionRutaLocalidadeRemovidaList = (List<ConexionRutaLocalidadeRemovida>)c.list();
			for (ConexionRutaLocalidadeRemovida conexionRutaLocalidadeRemovida : conexionRutaLocalidadeRemovidaList) {
				borrar(conexionRutaLocalidadeRemovida);
			}
		} catch (Exception e) {
			log.error("Erro ao remover por por paradaId", e);
		}
	}

	@Override
	public void removerPorConexionrutaconfIdePorParada(Integer conexionrutaconfId, Parada parada) {
		try {
			Criteria c = makeCriteria();
			c.add(Restrictions.eq("conexionrutaconfId", conexionrutaconfId));
			c.add(Restrictions.eq("paradaId", parada.getParadaId().longValue()));
			c.add(Restrictions.eq("activo", true));
			List<ConexionRutaLocalidadeRemovida> conexionRutaLocalidadeRemovidaList = (List<ConexionRutaLocalidadeRemovida>)c.list();
			// Only the first match is deactivated; if several active rows share this configuration
			// and stop, the others stay active.
			ConexionRutaLocalidadeRemovida conexionRutaLocalidadeRemovida = (conexionRutaLocalidadeRemovidaList != null && conexionRutaLocalidadeRemovidaList.size() > 0) ? conexionRutaLocalidadeRemovidaList.get(0) : null;
			if (conexionRutaLocalidadeRemovida != null) {
				borrar(conexionRutaLocalidadeRemovida);
			}
		} catch (Exception e) {
			log.error("Erro ao remover por por paradaId", e);
		}
	}

	@Override
	@Transactional
	public void borrar(ConexionRutaLocalidadeRemovida entidad) {
		try {
			// Records who made the change; any exception here or in the update is logged, not
			// thrown, so callers cannot tell whether the row was deactivated.
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			// Once activo is false the row disappears from every lookup in this class, since each
			// one filters on activo = true.
			entidad.setActivo(false);
			actualizacion(entidad);
		} catch (Exception e) {
			log.error("Erro ao borrar conexionRutaLocalidadeRemovida ", e);
		}
	}

	@Override
	public ConexionRutaLocalidadeRemovida obtenerPorParadaId(Integer paradaId) {
		try {
			Criteria c = makeCriteria();
			// Here the stop id is compared as an Integer, unlike the removal methods, which pass a
			// Long.
			c.add(Restrictions.eq("paradaId", paradaId));
			c.add(Restrictions.eq("activo", true));
			List<ConexionRutaLocalidadeRemovida> conexionRutaLocalidadeRemovidaList = (List<ConexionRutaLocalidadeRemovida>)c.list();
			// Returns the first of possibly several active matches; null means either no match or
			// a failed query, and the two cases cannot be told apart.
			return (conexionRutaLocalidadeRemovidaList != null && conexionRutaLocalidadeRemovidaList.size() > 0) ? conexionRutaLocalidadeRemovidaList.get(0) : null;
		} catch (Exception e) {
			log.error("Erro ao obter paradas por por paradaId", e);
			return null;
		}
	}

	@Override
	public List<ConexionRutaLocalidadeRemovida> obtenerPorParadaIdList(List<Long> paradaIdList) {
		try {
			Criteria c = makeCriteria();
			c.add(Restrictions.in("paradaId", paradaIdList));
			c.add(Restrictions.eq("activo", true));

			List<ConexionRutaLocalidadeRemovida> conexionRutaLocalidadeRemovidaList = (List<ConexionRutaLocalidadeRemovida>)c.list();
			// An empty list means nothing matched; null is returned only when the query threw.
			return conexionRutaLocalidadeRemovidaList;

		} catch (Exception e) {
			log.error("Erro ao obter paradas por por paradaIdList", e);
			return null;
		}
	}

	@Override
	public ConexionRutaLocalidadeRemovida obtenerPorParadaIdEConexionrutaconfId(Integer conexionRutaConfId, Integer paradaId) {
		try {
			Criteria c = makeCriteria();
			c.add(Restrictions.eq("conexionRutaConfId", conexionRutaConfId));
			c.add(Restrictions.eq("paradaId", paradaId));
			c.add(Restrictions.eq("activo", true));
			List<ConexionRutaLocalidadeRemovida> conexionRutaLocalidadeRemovidaList = (List<ConexionRutaLocalidadeRemovida>)c.list();
			// Same first-match rule as obtenerPorParadaId: one active row or null, with errors
			// also giving null.
			return (conexionRutaLocalidadeRemovidaList != null && conexionRutaLocalidadeRemovidaList.size() > 0) ? conexionRutaLocalidadeRemovidaList.get(0) : null;
		} catch (Exception e) {
			log.error("Erro ao obter paradas por conexionRutaConfId e por paradaId", e);
			return null;
		}
	}

	@Override
	public List<ConexionRutaLocalidadeRemovida> obtenerPorConexionrutaconfIdEParadaIdList(Integer conexionRutaConfId, List<Long> paradaIdList) {
		try {
			Criteria c = makeCriteria();
			c.add(Restrictions.eq("conexionRutaConfId", conexionRutaConfId));
			c.add(Restrictions.in("paradaId", paradaIdList));

			c.add(Restrictions.eq("activo", true));

			List<ConexionRutaLocalidadeRemovida> conexionRutaLocalidadeRemovidaList = (List<ConexionRutaLocalidadeRemovida>)c.list();

			return conexionRutaLocalidadeRemovidaList;
		} catch (Exception e) {
			log.error("Erro ao obter paradas  por conexionRutaConfId e  paradaIdList", e);
			return null;
		}
	}

	@Override
	public void removerTodosPorConexionrutaconfId(Integer conexionRutaConfId) {
		StringBuilder hql = new StringBuilder();
		// Despite the variable name, this is native SQL through createSQLQuery, so it names the
		// table and column, not entity properties. It physically deletes every row for the
		// configuration, inactive ones included, without stamping user or date.
		hql.append("delete CONEXION_RUTA_LOC_REMOVIDA ");
		hql.append("where  CONEXIONRUTACONF_ID=:conexionRutaConfId ");
		Query query = getSession().createSQLQuery(hql.toString());
		query.setInteger("conexionRutaConfId", conexionRutaConfId);

		// No try/catch here, so database errors propagate to the caller.
		query.executeUpdate();
	}
}
