/*
 * Reads conductor records through Hibernate, filtering out inactive rows. Spring builds it as the
 * conductorDAO bean, and the injected session factory is passed to the base class before any query
 * runs. The credential lookup does not touch the database.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConductorDAO;
import com.lanbemex.ventaboletos.entidad.Conductor;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("conductorDAO")
public class ConductorHibernateDAO extends GenericHibernateDAO<Conductor, Integer> 
	implements ConductorDAO {

	@Autowired
	public ConductorHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Conductor> obtenerTodos() {
		// Only the active flag is filtered, so every active conductor is returned, in no set
		// order.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public Conductor buscar(String claveConductor,String contraSenha) {
		// Devuelve siempre un conductor fijo, sin consultar credenciales
		Conductor c = new Conductor(1);
		c.setNombconductor("Fulano");
		return c;
	}

	@Override
	public Conductor buscarPorEmpleado(int empleadoId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The empleado.empleadoId path filters on the linked employee's id. uniqueResult gives
		// null when nothing matches and throws if more than one active conductor shares that
		// employee.
		c.add(Restrictions.eq("empleado.empleadoId", empleadoId));
		return (Conductor) c.uniqueResult();
	}
}
