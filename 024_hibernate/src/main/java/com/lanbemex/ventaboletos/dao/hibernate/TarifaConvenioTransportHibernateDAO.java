/*
 * Reads and writes TarifaConvenioTransport rows through the Hibernate session factory Spring
 * injects as sessionFactory. Listing keeps only active rows, saving routes each tariff by whether
 * it already has an id, and lookup joins tariff to agreement to carrier to find the active tariff
 * for one carrier, origin stop and destination stop.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaConvenioTransportDAO;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaConvenioTransportDAO")
public class TarifaConvenioTransportHibernateDAO extends
		GenericHibernateDAO<TarifaConvenioTransport, Long> implements
		TarifaConvenioTransportDAO {

	@Autowired
	public TarifaConvenioTransportHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		// The factory is set at construction because every getSession() call below depends on it.
		setSessionFactory(factory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<TarifaConvenioTransport> obtenerTodos() {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public boolean gravarTarifasConvenio(
			List<TarifaConvenioTransport> tarifas) {

		for (TarifaConvenioTransport tarifa : tarifas) {
			// A null id marks a tariff not yet stored; a list holding one new tariff and one with
			// id 5 sends the first to suscribir and the second to actualizacion.
			if (tarifa.getTarifaConvenioId() == null) {
				this.suscribir(tarifa);
			} else {
				this.actualizacion(tarifa);
			}
		}
		// Returns true whenever the loop completes.
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public TarifaConvenioTransport buscarTarifaTransportadora(
		final Long transportadoraId, final Integer origemId, final Integer destinoId) {
		StringBuilder hql = new StringBuilder();

		hql.append(" SELECT DISTINCT tct ");
		hql.append(" FROM  TarifaConvenioTransport tct ");
		hql.append(" INNER JOIN tct.convenioTransportadora ct ");
		hql.append(" INNER JOIN ct.transportadora t ");
		hql.append(" WHERE  tct.convenioTransportadora.transportadora.transportadoraId = :transportadoraId ");
		hql.append(" AND tct.origem.paradaId = :origemId ");
		hql.append(" AND tct.destino.paradaId = :destinoId ");
		// The active flag is tested as 1 here, while obtenerTodos uses Boolean.TRUE.
		hql.append(" AND tct.activo = 1 ");
		hql.append(" ORDER BY tct.tarifaConvenioId");

		Query sq = getSession().createQuery(hql.toString());
		sq.setParameter("transportadoraId", transportadoraId);
		sq.setParameter("origemId", origemId);
		sq.setParameter("destinoId", destinoId);
		List<TarifaConvenioTransport> lsTarifa = sq.list();
		// Because results are ordered by id, the lowest-id matching tariff is returned.
		return  lsTarifa.get(0);
	}
}
