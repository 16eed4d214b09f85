package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.ProdVigencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdVigencia, the validity periods of a product.
 */
@Repository(value = "prodVigenciaDAO")
public class ProdVigenciaHibernateDAO extends GenericHibernateDAO<ProdVigencia, Integer> implements ProdVigenciaDAO {

	/**
	 * Spring supplies the "sessionFactory" bean. It must be set before any getSession() call.
	 */
	@Autowired
	public ProdVigenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdVigencia> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only active periods are returned.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}

	/**
	 * The active periods of the same product that share at least one day with the given one
	 * (start on or before its end, end on or after its start); the given period itself is found
	 * too when it is stored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ProdVigencia> buscarTraslapa(ProdVigencia entidade) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.add(Restrictions.eq("productoServicio", entidade.getProductoServicio()));
		// Both bounds are inclusive. For a given period of days 10 to 20, a stored period of 20 to
		// 25 overlaps, while 21 to 25 does not.
		c.add(Restrictions.le("fecvigenciainicio", entidade.getFecvigenciafin()));
		c.add(Restrictions.ge("fecvigenciafin", entidade.getFecvigenciainicio()));
		return c.list();
	}
}
