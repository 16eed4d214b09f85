/*
 * Searches Categoria rows. It finds all active ones sorted by description, active ones matching a
 * description exactly or partially without regard to case, and, through native SQL, the distinct
 * descriptions of categories linked to a granting body. The SQL search follows the
 * categoria_descuento and CATEGORIA_ORGAO links and checks activo on those two tables.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaDAO")
public class CategoriaHibernateDAO extends GenericHibernateDAO<Categoria, Integer> 
						implements CategoriaDAO {

	@Autowired
	public CategoriaHibernateDAO (
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	public List<Categoria> obtenerTodos() {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		
		c.addOrder(Order.asc("desccategoria"));
		
		return c.list();
	}
	
	public List<Categoria> buscar(String desccategoria) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		
		c.add(Restrictions.eq("desccategoria", desccategoria));
		
		return c.list();
	}

	@Override
	public List<Categoria> buscarCategoriaPesquisada(String desccategoria) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		
		// ilike with MatchMode.ANYWHERE wraps the text in % and ignores case, so "abc" matches
		// "XABCY".
		c.add(Restrictions.ilike("desccategoria", desccategoria, MatchMode.ANYWHERE));
		
		return c.list();
	}

	@Override
	public List<String> buscarCategoriaOrgaoConcedente(String orgaoConcedente) {
		StringBuilder sql = new StringBuilder();

		// The wildcards are added here, so "SP" becomes "%SP%" and matches any descorgao
		// containing it.
		orgaoConcedente = "%" + orgaoConcedente + "%";
		
		sql.append("SELECT DISTINCT     c.desccategoria ");
		sql.append(" FROM Categoria c ");
		sql.append(" \tleft join categoria_descuento cd on (c.categoria_id = cd.categoria_id and cd.activo=1 ) ");
		sql.append("\tleft join CATEGORIA_ORGAO co on (co.categoriactrl_id = cd.categoriactrl_id and co.activo = 1) ");
		sql.append("\tleft join orgao_concedente oc on (co.orgaoconcedente_id = oc.orgaoconcedente_id) ");
		sql.append(" WHERE oc.descorgao like :orgaoConcedente");
		sql.append(" or oc.descorgao LIKE 'TODOS' ");
		
		Query sq = this.getSession().createSQLQuery(sql.toString());
		sq.setString("orgaoConcedente", orgaoConcedente);
		
		// With a single selected column, list() returns plain values, one description per distinct
		// row.
		return sq.list();
	}
}
