/*
 * Reads UsuarioEmpresa links between users and companies with Hibernate Criteria, keeping only
 * rows whose activo flag is true. Lookups filter on the usuarioLog and empresa properties.
 * obtenerEmpresa turns the matching links into the list of their Empresa objects.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Implementação Hibernate para entidade <code>UsuarioEmpresa</code>.
 * 
 * @see com.lanbemex.ventaboletos.entidad.UsuarioEmpresa
 *
 */
@Repository("usuarioEmpresaDAO")
public class UsuarioEmpresaHibernateDAO extends GenericHibernateDAO<UsuarioEmpresa, Integer> implements
		UsuarioEmpresaDAO {

	/**
	 * Spring injects the bean named sessionFactory, which every query below reaches through
	 * getSession().
	 */
	@Autowired
	public UsuarioEmpresaHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	public List<UsuarioEmpresa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	public List<UsuarioEmpresa> obtenerPorUsuario(final Usuario usuario) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("usuarioLog", usuario));
		return c.list();
	}

	/**
	 * Loads every matching active link and answers true when at least one exists. An empty result,
	 * such as a user not linked to that company, gives false.
	 */
	public Boolean obtenerPorEmpresaUsuario(final Empresa empresa, final Usuario usuario) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("usuarioLog", usuario));
		
		if (!c.list().isEmpty())
			return true;
		
		else
			return false;
		
	}

	/**
	 * Companies come out in the order of the returned links. A company linked twice to the user
	 * appears twice. When there are no links, the result is an empty list, not null.
	 */
	public List<Empresa> obtenerEmpresa(final Usuario usuario) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("usuarioLog", usuario));

		List<UsuarioEmpresa> usuarioEmpresaList = c.list();
		List<Empresa> empresaList = new ArrayList<Empresa>();

		if (!usuarioEmpresaList.isEmpty()) {
			for (UsuarioEmpresa ue : usuarioEmpresaList) {
				empresaList.add(ue.getEmpresa());
			}
		}

		return empresaList;

	}

}
