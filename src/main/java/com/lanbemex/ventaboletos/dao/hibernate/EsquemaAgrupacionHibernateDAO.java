/*
 * Persists and queries EsquemaAgrupacion rows through Hibernate on the base DAO's session. Saving
 * first draws the primary key from a database sequence, then delegates to the inherited suscribir
 * and flushes. The reads all filter on activo = true, returning all rows, rows whose
 * esquemaAgrupacion equals the argument, the one row with a given numagrupacion, or just whether
 * such a row exists.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EsquemaAgrupacionDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("esquemaAgrupacionDAO")
public class EsquemaAgrupacionHibernateDAO extends GenericHibernateDAO<EsquemaAgrupacion, Integer>
		implements EsquemaAgrupacionDAO {
	
	@Autowired
	public EsquemaAgrupacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public EsquemaAgrupacion suscribir(EsquemaAgrupacion entity) {
		// The next sequence value is fetched with a native query and set as the id before saving;
		// the result comes back as an Object whose text is parsed, so a value of 42 becomes
		// Integer 42.
		String sql = "SELECT ESQUEMA_AGRUPACION_SEQ.NEXTVAL FROM DUAL";
		Object o = getSession().createSQLQuery(sql).uniqueResult();
		entity.setEsquemaagrupacionId(Integer.valueOf(o.toString()));
		EsquemaAgrupacion  esquemaAgrupacion = super.suscribir(entity);
		// Flushing sends the pending insert to the database now, so constraint errors surface in
		// this call instead of at commit.
		getSession().flush();
		return esquemaAgrupacion;
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public List<EsquemaAgrupacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EsquemaAgrupacion> buscar(EsquemaAgrupacion esquemaAgrupacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("esquemaAgrupacion", esquemaAgrupacion));
		return c.list();
	}

	@Override
	public EsquemaAgrupacion obtenerByEsquemaAgrupacion(Integer numAgrupacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Two active rows sharing one numagrupacion make uniqueResult throw
		// NonUniqueResultException; no match gives null.
		c.add(Restrictions.eq("numagrupacion", numAgrupacion));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return (EsquemaAgrupacion) c.uniqueResult();
	}

	@Override
	public boolean buscarNumAgrupacion(Integer numAgrupacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("numagrupacion", numAgrupacion));
		// True when at least one active row has the number; the matching rows are loaded as a list
		// and only its emptiness is checked.
		if(c.list().isEmpty())
			return false;
		return true;
	}
}
