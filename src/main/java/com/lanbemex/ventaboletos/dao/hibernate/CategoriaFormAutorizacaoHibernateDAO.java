/*
 * Reads and writes CategoriaFormAutorizacao rows. It offers a Criteria list of a category's active
 * entries, a Criteria lookup of one active entry for a category and company, and a save-or-update
 * through the Hibernate template.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaFormAutorizacaoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("CategoriaDescuentoDAO")
public class CategoriaFormAutorizacaoHibernateDAO extends GenericHibernateDAO<CategoriaFormAutorizacao, Integer> 
				implements CategoriaFormAutorizacaoDAO {

	@Autowired
	public CategoriaFormAutorizacaoHibernateDAO(
				@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}
	
	@Override
	public List<CategoriaFormAutorizacao> obtenerTodosPorCategoria(Integer categoriaId) {
		
		Criteria c = getSession().createCriteria(getPersistentClass())
						.add(Restrictions.eq("activo", true))
						.add(Restrictions.eq("categoria.categoriaId", categoriaId));
		
		
		return c.list();
		
	} 
	
	@Override
	public CategoriaFormAutorizacao pesquisarPorCategoriaEmpresa(Integer categoriaId, Integer empresaId) {
		
		// These filters use the properties empresaId and categoriaId directly, whereas
		// obtenerTodosPorCategoria goes through categoria.categoriaId. setMaxResults(1) keeps
		// uniqueResult from throwing on several matches, and the result is null when none match.
		Criteria c = getSession().createCriteria(getPersistentClass())
						.add(Restrictions.eq("activo", true))
						.add(Restrictions.eq("empresaId", empresaId))
						.add(Restrictions.eq("categoriaId", categoriaId));
		
		c.setMaxResults(1);
		
		return (CategoriaFormAutorizacao)c.uniqueResult();
	}

	@Override
	public CategoriaFormAutorizacao saverOrUpdate(CategoriaFormAutorizacao form) {
		// saveOrUpdate inserts an entity that has no identifier and updates one that has one. The
		// same instance is returned, so callers can read a generated id from it.
		this.getHibernateTemplate().saveOrUpdate(form);
		return form;
	}

}
