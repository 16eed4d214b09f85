/*
 * Reads CategoriaDescuento data in three ways: all active rows via Criteria, one active discount
 * for a category and company via Criteria joins, and a native SQL check of
 * indnaoaplicatarifaminima that decides whether the minimum fare applies. Both company-scoped
 * lookups reach the company through the linked CategoriaCtrl rather than through a column on the
 * discount itself.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.BooleanType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaDescuentoDAO")
public class CategoriaDescuentoHibernateDAO extends GenericHibernateDAO<CategoriaDescuento, Integer> 
				implements CategoriaDescuentoDAO {

	@Autowired
	public CategoriaDescuentoHibernateDAO(
				@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}
	
	public List<CategoriaDescuento> obtenerTodos(){
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
		
	}  
	
	@Override
	public CategoriaDescuento pesquisarPorCategoriaEmpresa(Integer categoriaId, Integer empresaId) {
		
		// createAlias makes inner joins, so a discount whose control has no company is never
		// returned. categoria.categoriaId is read from the foreign key without an extra join.
		Criteria c = getSession().createCriteria(getPersistentClass())
						.createAlias("categoriaCtrl", "ctrl")
						.createAlias("ctrl.empresa", "e")
						.add(Restrictions.eq("activo", true))
						.add(Restrictions.eq("e.empresaId", empresaId))
						.add(Restrictions.eq("categoria.categoriaId", categoriaId));
		
		// Capping the query at one row keeps uniqueResult from throwing when several active
		// discounts match. Because no order is set, which of those discounts comes back is not
		// fixed.
		c.setMaxResults(1);
		
		return (CategoriaDescuento)c.uniqueResult();
	}

    @Override
    public boolean isAplicaTarifaMinima(Integer categoriaId, Integer empresaId) {

        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT cd.indnaoaplicatarifaminima as tarifa ");
        sql.append(" from categoria_descuento cd ");
        sql.append(" inner join categoria_ctrl cc ");
        sql.append("   on cc.categoriactrl_id = cd.categoriactrl_id ");
        sql.append("   and cc.empresa_id = :empresaId ");
        sql.append("   and cc.activo = 1 ");
        sql.append(" where cd.categoria_id = :categoriaId ");
        sql.append("  and cd.activo = 1 ");
        sql.append("  and cd.indnaoaplicatarifaminima = 1 ");

        // addScalar declares the tarifa column as a Boolean, which is what the List<Boolean> read
        // below relies on.
        Query query = this.getSession().createSQLQuery(sql.toString()).addScalar("tarifa", BooleanType.INSTANCE);

        query.setParameter("empresaId", empresaId);
        query.setParameter("categoriaId", categoriaId);

        List<Boolean> retorno = query.list();

        // The SQL returns only rows whose flag is 1, so a returned row means the minimum fare is
        // not applied. For example, one row with flag 1 gives false, while no row (no active
        // discount and control for that pair, or a flag of 0) gives true.
        if (retorno == null || retorno.isEmpty()) {
            return true;
        } else {
            // Otherwise the result is the negation of the flag of the first returned row.
            return retorno != null && !retorno.isEmpty() && Boolean.TRUE.equals(retorno.get(0)) ? Boolean.FALSE : Boolean.TRUE;
        }
    }



}
