/*
 * Base data-access class that the entity DAOs extend. It resolves the entity class from the
 * subclass's generic type argument and offers save, delete, load, merge and count operations
 * through Spring's HibernateTemplate. In those methods it turns HibernateException into Spring's
 * DataAccessException. Subclasses supply the session factory in their constructors and usually
 * override obtenerTodos with a filter on the ACTIVO column name. It also offers helpers that
 * extract the SQL of a criteria, format elapsed time and cast raw collections.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GenericDAO;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.engine.LoadQueryInfluencers;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.impl.SessionImpl;
import org.hibernate.loader.OuterJoinLoader;
import org.hibernate.loader.criteria.CriteriaLoader;
import org.hibernate.persister.entity.OuterJoinLoadable;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class GenericHibernateDAO<T, ID extends Serializable> extends HibernateDaoSupport implements GenericDAO<T, ID> {
	
	/**
	 * Records the time when the DAO instance was created. printInfo measures from whatever start
	 * value it is passed.
	 */
	public long start = System.currentTimeMillis();
	public static final String ACTIVO = "activo";

	private Class<T> persistentClass;

	/**
	 * Reads the first type argument of the direct superclass. For example,
	 * GrupoCategoriaHibernateDAO extends GenericHibernateDAO<GrupoCategoria, Integer>, which
	 * yields GrupoCategoria. A direct instance of this class, or a subclass without concrete type
	 * arguments, would fail the ParameterizedType cast.
	 */
	public GenericHibernateDAO() {
		this.persistentClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public Class<T> getPersistentClass() {
		return persistentClass;
	}

	@Override
	public void borrar(T entity) {
		try {
			getHibernateTemplate().delete(entity);
		} catch (HibernateException ex) {
			throw super.convertHibernateAccessException(ex);
		}
	}

	/**
	 * HibernateTemplate.get returns null when no row has the id, so callers must handle a null
	 * result.
	 */
	@Override
	public T obtenerID(ID id) {
		try {
			return getHibernateTemplate().get(this.getPersistentClass(), id);
		} catch (HibernateException ex) {
			throw super.convertHibernateAccessException(ex);
		}
	}

	/**
	 * Loads every row without a status filter. The entity DAOs in this package override this to
	 * keep only active rows.
	 */
	@Override
	public List<T> obtenerTodos() {
		try {
			return getHibernateTemplate().loadAll(this.getPersistentClass());
		} catch (HibernateException ex) {
			throw super.convertHibernateAccessException(ex);
		}
	}

	/**
	 * Returns the same instance passed in, which after save carries the identifier Hibernate
	 * assigned.
	 */
	@Override
	public T suscribir(T entity) {
		try {
			getHibernateTemplate().save(entity);
			return entity;
		} catch (HibernateException ex) {
			throw super.convertHibernateAccessException(ex);
		}
	}

	/**
	 * Adds each criterion in order, and all of them are ANDed. With no arguments it returns every
	 * row of the entity. It uses the factory's current session rather than HibernateDaoSupport's
	 * getSession.
	 */
	protected List<T> findByCriteria(Criterion... criterion) {
		try {
			Criteria crit = getHibernateTemplate().getSessionFactory().getCurrentSession().createCriteria(this.getPersistentClass());
			for (Criterion c : criterion) {
				crit.add(c);
			}
			return crit.list();
		} catch (HibernateException ex) {
			throw super.convertHibernateAccessException(ex);
		}
	}

	protected Criteria makeCriteria() {
		return getHibernateTemplate().getSessionFactory().getCurrentSession().createCriteria(this.getPersistentClass());
	}

	/**
	 * merge returns the managed copy, so callers should keep the returned object rather than the
	 * argument.
	 */
	@Override
	public T actualizacion(T entity) {
		return getHibernateTemplate().merge(entity);
	}

	/**
	 * Always adds activo = Boolean.TRUE on top of the given field match. The rowCount projection
	 * makes the list hold a single count value, which is passed to HibernateFix.count.
	 */
	@Override
	public Long count(String campo, Object o) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq(campo, o));
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		c.setProjection(Projections.rowCount());
		return HibernateFix.count(c.list());
	}

	/**
	 * saveOrUpdate inserts entities that have no identifier and updates the others, one call per
	 * element. An empty collection does nothing.
	 */
	@Override
	public void suscribirTodos(Collection<T> e) {
		for (T entity : e) {
			getHibernateTemplate().saveOrUpdate(entity);
		}
	}

	// Reads the SQL generated for the criteria from the loader's private "sql" field
	public String getCriteriaSql(Criteria c, Session se) {
		try {
			CriteriaImpl ci = (CriteriaImpl) c;
			SessionImpl s = (SessionImpl) se;
			SessionFactoryImplementor factory = (SessionFactoryImplementor) s.getSessionFactory();
			String[] implementors = factory.getImplementors(ci.getEntityOrClassName());
			LoadQueryInfluencers lqis = new LoadQueryInfluencers();
			// Builds the loader for the first implementor only. Any failure along the way,
			// including the reflective field access, is returned as text beginning with "exception
			// " rather than thrown.
			CriteriaLoader loader = new CriteriaLoader((OuterJoinLoadable) factory.getEntityPersister(implementors[0]), factory, ci, implementors[0], lqis);
			Field f = OuterJoinLoader.class.getDeclaredField("sql");
			f.setAccessible(true);
			String sql = (String) f.get(loader);
			return sql;
		} catch (Exception e) {
			return "exception " + e.getMessage();
		}

	}
	
	/**
	 * Formats the time elapsed since start as whole minutes and leftover seconds. For example,
	 * 125000 ms gives 2 minutes and 5 seconds.
	 */
	public String printInfo(String method, long start) {
		
		long milliseconds = System.currentTimeMillis() - start;
		long minutes = (milliseconds/1000/60);
		long seconds = (milliseconds / 1000) % 60;
		String info = String.format("[%s] %d minutos e %d segundos", method, minutes, seconds);
		
		// Both parts are zero only when under one second has passed, for example 500 ms. In that
		// case the message falls back to raw milliseconds.
		if(minutes + seconds == 0) {
			info = String.format("[%s] %d milissegundos", method, milliseconds);
		}
		
		return info;
	}
	
	/**
	 * Casts each element into a new list sized to the collection, in iteration order. It throws
	 * ClassCastException at the first element that is not an instance of clazz.
	 */
	public static <T> List<T> castList(Class<? extends T> clazz, Collection<?> rawCollection)
			throws ClassCastException {
			List<T> result = new ArrayList<T>(rawCollection.size());
			for(Object o : rawCollection) {
			result.add(clazz.cast(o));
			}
			return result;
			}
	
}
