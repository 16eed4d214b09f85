/*
 * Reads active DescontoMonitrip rows through Hibernate Criteria: all of them, those for one dis,
 * or the single row for a tipo and dis pair. The constructor passes the Spring-injected session
 * factory to the generic base DAO, and every query runs on that base DAO's session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DescontoMonitripDAO;
import com.lanbemex.ventaboletos.entidad.DescontoMonitrip;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("descontoMonitripDAO")
public class DescontoMonitripHibernateDAO extends
    GenericHibernateDAO<DescontoMonitrip, Integer> implements DescontoMonitripDAO {

  @Autowired
  public DescontoMonitripHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
    setSessionFactory(sessionFactory);
  }

  @Override
  public List<DescontoMonitrip> obtenerTodos() {
    Criteria c = getSession().createCriteria(getPersistentClass());

    c.add(Restrictions.eq("activo", Boolean.TRUE));

    return (List<DescontoMonitrip>) c.list();
  }

  /**
   * Expects at most one active row per tipo and dis pair: uniqueResult returns null when nothing
   * matches and throws when more than one row does.
   */
  @Override
  public DescontoMonitrip buscar(String tipo, String dis) {
    Criteria c = getSession().createCriteria(getPersistentClass());

    c.add(Restrictions.eq("activo", Boolean.TRUE));
    c.add(Restrictions.eq("tipo", tipo));
    c.add(Restrictions.eq("dis", dis));

    return (DescontoMonitrip) c.uniqueResult();
  }

  @Override
  public List<DescontoMonitrip> buscarPorDis(String dis) {
    Criteria c = getSession().createCriteria(getPersistentClass());

    c.add(Restrictions.eq("activo", Boolean.TRUE));
    c.add(Restrictions.eq("dis", dis));

    return c.list();
  }
}
