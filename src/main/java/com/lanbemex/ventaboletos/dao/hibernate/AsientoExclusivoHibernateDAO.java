/*
 * Lists and soft-deletes AsientoExclusivo rows. obtenerTodos reads the active ones through
 * Criteria, while borrarByCorrida marks the rows of one corrida inactive with a native SQL update.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AsientoExclusivoDAO;
import com.lanbemex.ventaboletos.entidad.AsientoExclusivo;
import com.lanbemex.ventaboletos.entidad.Corrida;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("asientoExclusivoDAO")
public class AsientoExclusivoHibernateDAO extends GenericHibernateDAO<AsientoExclusivo, Integer> implements AsientoExclusivoDAO {

	@Autowired
	public AsientoExclusivoHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<AsientoExclusivo> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
	
	/**
	 * Rows are not deleted, only flagged activo = 0. The update runs as native SQL, so
	 * AsientoExclusivo entities already loaded in the session keep their old activo value. TRUNC
	 * removes the time of day from the stored feccorrida, but the bound date is compared as given,
	 * so it must carry no time part for rows to match.
	 */
	@Override
	public void borrarByCorrida(Corrida corrida) {
		StringBuilder sQuery = new StringBuilder(
				"update ASIENTO_EXCLUSIVO set activo = 0 WHERE  corrida_Id = :corridaId AND TRUNC(feccorrida) = :feccorrida ");
		SQLQuery qrUpdate = getSession().createSQLQuery(sQuery.toString());
		qrUpdate.setParameter("feccorrida", corrida.getId().getFeccorrida());
		qrUpdate.setParameter("corridaId", corrida.getId().getCorridaId());
		qrUpdate.executeUpdate();
	}
	
	

}
