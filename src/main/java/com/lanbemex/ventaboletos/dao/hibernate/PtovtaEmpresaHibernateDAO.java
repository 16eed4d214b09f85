/*
 * Gives the active point-of-sale/company links, either all of them or those matching another
 * link's pair. It deletes through the inherited borrar, and its Criteria queries run on the
 * session from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the links between a point of sale and a company.
 */
@Repository("ptovtaEmpresaDAO")
public class PtovtaEmpresaHibernateDAO extends GenericHibernateDAO<PtovtaEmpresa, Integer> implements PtovtaEmpresaDAO {

	@Autowired
	public PtovtaEmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaEmpresa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Inactive links are left out; no order is set, so the list comes in whatever order the
		// database returns.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * The active links of the same point of sale and company as the given one.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaEmpresa> buscar(PtovtaEmpresa ptovtaEmpresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Equality on an entity property compares the associated ids, so only the point of sale
		// and company of the argument matter. Its own id is ignored, so an active, already saved
		// link is returned along with any duplicates.
		c.add(Restrictions.eq("puntoVenta", ptovtaEmpresa.getPuntoVenta()));
		c.add(Restrictions.eq("empresa", ptovtaEmpresa.getEmpresa()));
		return c.list();
	}

	@Override
	public void borrarFisico(PtovtaEmpresa exemplo) {
		// Delegates to the inherited borrar, so this deletes exactly as borrar does.
		borrar(exemplo);
	}
}
