/*
 * Manages CategoriaTipoPtoVta rows, listing the active ones either overall or for one
 * TipoPuntoVenta through Criteria. It can also remove a row outright with an HQL bulk delete, so
 * the row disappears instead of being marked inactive.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaTipoPtoVtaDAO")
public class CategoriaTipoPtoVtaHibernateDAO extends
		GenericHibernateDAO<CategoriaTipoPtoVta, Integer> implements
		CategoriaTipoPtoVtaDAO {

	@Autowired
	public CategoriaTipoPtoVtaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<CategoriaTipoPtoVta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<CategoriaTipoPtoVta> buscarPorPuntoVenta(
			TipoPuntoVenta tipoPuntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tipoPuntoVenta", tipoPuntoVenta));
		return c.list();
	}

	@Override
	public void borrarFisico(CategoriaTipoPtoVta cd) {
		// The id is concatenated into the HQL text, so cd must already carry a
		// categoriatipoptovtaId.
		String hql = " delete from CategoriaTipoPtoVta where categoriatipoptovtaId = "
				+ cd.getCategoriatipoptovtaId();
		Query sq = getSession().createQuery(hql);
		// A bulk HQL delete skips cascades and does not touch entities already loaded in the
		// session, so a loaded copy of this row stays in memory after the delete.
		sq.executeUpdate();
	}

}
