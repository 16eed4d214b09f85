package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpleadoDAO;
import com.lanbemex.ventaboletos.entidad.Empleado;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Spring repository bean for Empleado. Deleted employees are only marked inactive, so every query
 * here returns active rows only.
 */
@Repository("empleadoDAO")
public class EmpleadoHibernateDAO extends GenericHibernateDAO<Empleado, Integer> implements EmpleadoDAO {

	/**
	 * Constructor injection of the shared "sessionFactory" bean, used by getSession in every
	 * query.
	 */
	@Autowired
	public EmpleadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active employees sorted by name.
	 */
	@Override
	public List<Empleado> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombEmpleado"));
		return c.list();
	}

	/**
	 * Active employees whose key equals clave exactly.
	 */
	@Override
	public List<Empleado> pesquisaClave(String clave) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The key must match exactly as stored. A list is returned because nothing here stops
		// several active employees sharing one key.
		c.add(Restrictions.eq("cveEmpleado", clave));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Active employees of the company, sorted by name.
	 */
	@Override
	public List<Empleado> pesquisaEmpresa(Integer IdEmpresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// "empresa.empresaId" reads the association's id without a join alias. A null IdEmpresa
		// matches no rows.
		c.add(Restrictions.eq("empresa.empresaId", IdEmpresa));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombEmpleado"));
		return c.list();
	}
}
