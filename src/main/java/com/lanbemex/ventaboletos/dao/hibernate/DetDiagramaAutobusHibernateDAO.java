/*
 * Reads active DetDiagramaAutobus rows, keyed by Short: either all of them, or the single row for
 * a given diagram id and asiento.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DetDiagramaAutobusDAO;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("detDiagramaAutobusDAO")
public class DetDiagramaAutobusHibernateDAO extends
    GenericHibernateDAO<DetDiagramaAutobus, Short> implements DetDiagramaAutobusDAO {

  @Autowired
  public DetDiagramaAutobusHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
    setSessionFactory(sessionFactory);
  }

  @Override
  public List<DetDiagramaAutobus> obtenerTodos() {

    Criteria c = getSession().createCriteria(getPersistentClass());

    c.add(Restrictions.eq("activo", Boolean.TRUE));

    List<DetDiagramaAutobus> list = (List<DetDiagramaAutobus>) c.list();

    return list;
  }
  
  @Override
  public DetDiagramaAutobus obtenerPorDiagramaAutobusAsiento(Integer diagramaAutobusId, String numAsiento) {
    
    Criteria c = getSession().createCriteria(getPersistentClass());

    c.add(Restrictions.eq("activo", Boolean.TRUE));
    // The diagram id is mapped as Short, so the Integer argument is converted through its text. A
    // value outside the short range, such as 40000, makes Short.valueOf throw
    // NumberFormatException, and a null argument fails before the query runs.
    c.add(Restrictions.eq("diagramaAutobus.diagramaautobusId", Short.valueOf(diagramaAutobusId.toString())));
    c.add(Restrictions.eq("asiento", numAsiento));

    // Returns null when the seat is absent; more than one active row for the pair makes
    // uniqueResult throw.
    return (DetDiagramaAutobus) c.uniqueResult();
  }
}
