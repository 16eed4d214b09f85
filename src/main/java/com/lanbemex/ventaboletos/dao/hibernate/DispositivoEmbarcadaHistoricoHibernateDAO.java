/*
 * Reads and writes the history rows of embedded devices through the shared Hibernate session.
 * obtenerTodos and buscarHistoricoDispositivoPorId return lists: the first gives active rows by
 * description, the second gives all rows of one device. suscribir and actualizacion save or merge
 * a row and flush it right away, so database errors show up at the call.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaHistoricoDAO;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcadaHistorico;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository(value = "dispositivoEmbarcadaHistoricoDAO")
public class DispositivoEmbarcadaHistoricoHibernateDAO extends GenericHibernateDAO<DispositivoEmbarcadaHistorico, Long> implements DispositivoEmbarcadaHistoricoDAO {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(DispositivoEmbarcadaHistoricoHibernateDAO.class);

	@Autowired
	public DispositivoEmbarcadaHistoricoHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Filters on activo = true and sorts by descricao, case as stored.
	 */
	@Override
	public List<DispositivoEmbarcadaHistorico> obtenerTodos() {
		Criteria c = getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descricao"));
		return c.list();
	}

	/**
	 * Unlike the series DAO, this method stamps no user or date; the caller sets every field
	 * before the save.
	 */
	@Override
	@Transactional
	public DispositivoEmbarcadaHistorico suscribir(DispositivoEmbarcadaHistorico entity) {
        try {
            getHibernateTemplate().save(entity);
            // Flushing inside the try means insert failures are converted by
            // convertHibernateAccessException here.
            getHibernateTemplate().flush();
            return entity;
        } catch (HibernateException ex) {
            throw convertHibernateAccessException(ex);
        }
	}

	@Override
	public DispositivoEmbarcadaHistorico actualizacion(DispositivoEmbarcadaHistorico entity) {
		// The managed copy that merge returns is what comes back, so callers should use the return
		// value.
		entity = getHibernateTemplate().merge(entity);
		getHibernateTemplate().flush();
		return entity;
	}
	
	/**
	 * Returns every history row of one device, ordered by history id, or an empty list if the id
	 * is unknown.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<DispositivoEmbarcadaHistorico> buscarHistoricoDispositivoPorId(Long dispositivoId) {
		// The join fetch loads the device together with each history row in this one query, so it
		// is already initialised when the row is read.
		String hql = "select dh from DispositivoEmbarcadaHistorico dh join fetch dh.dispositivoEmbarcada de where de.dispositivoEmbarcadaId = :dispositivoEmbarcadaId order by dh.dispositivoEmbarcadaHistId";
		Query query = getSession().createQuery(hql);
		query.setParameter("dispositivoEmbarcadaId", dispositivoId);
		return query.list();
	}
}
